package app.core;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public class MessageBuilder<M, B extends MessageBuilder<M, B>> {
    public M instance;
    public boolean needsCopy;

    public MessageBuilder(M defaultInstance) {
        this.instance = defaultInstance;
    }

    public void copyOnWrite() {
    }
}
