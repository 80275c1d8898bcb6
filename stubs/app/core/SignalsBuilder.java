package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public final class SignalsBuilder extends MessageBuilder<SignalsProto, SignalsBuilder> {
    public SignalsBuilder() {
        super(new SignalsProto());
    }
}
