package app.core;

/** Stand-in for the Google Mobile Ads SDK: an earned reward. */
public class RewardInfo {
}
