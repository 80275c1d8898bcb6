/*
 * Ad render loader for responses that carry inline content. It processes the response on the given
 * executor and tracks the result with a ResultTracker, using the storage, settings, header
 * builder, signal sink and scheduler given at construction.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ResponseLoader implements RenderLoader<RenderedAd> {
    public final Context context;
    public final Executor executor;
    public final HeaderBuilder headerBuilder;
    public final boolean isEnabled;
    public final Settings settings;
    public final Storage storage;
    public final Scheduler scheduler;
    public final SignalSink signalSink;

    public ResponseLoader(Context context, Storage storage, Settings settings, Executor executor, HeaderBuilder headerBuilder, SignalSink signalSink, Scheduler scheduler) {
        this.context = context;
        this.settings = settings;
        this.headerBuilder = headerBuilder;
        this.executor = executor;
        this.storage = storage;
        this.signalSink = signalSink;
        this.scheduler = scheduler;
        // The enabled flag is read once at construction, so later flag changes do not affect this
        // instance.
        this.isEnabled = AdConfig.instance.flagReader.get(Flags.responseLoaderEnabled);
    }

    @Override
    public final boolean canHandle(AdRequestInfo request, AdResponse response) {
        // A response qualifies only when both its extras and the content inside them are non-null.
        ResponseExtras extras = response.extras;
        return extras != null && extras.content != null;
    }

    @Override
    public final PendingResult<RenderedAd> load(AdRequestInfo request, AdResponse response) {
        ResultTracker tracker = new ResultTracker();
        // Chaining from an already completed null result makes ResponseTransform run on the
        // executor rather than on the calling thread.
        PendingResult result = PendingResults.chain(PendingResults.completed(null), new ResponseTransform(this, response, request, tracker), this.executor);
        ((AbstractPendingResult) result).addListener(new TrackerTask(tracker, 1), this.executor);
        return result;
    }
}
