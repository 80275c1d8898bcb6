/*
 * Factory that builds a DataLoader from four value providers.
 */
package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements ValueFactory {
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<DataSource> dataProvider;
    public final ValueProvider<SignalSink> clockProvider;
    public final ValueProvider<Executor> executorProvider;

    public ServiceFactory(ValueProvider<DataSource> dataProvider, ValueProvider<Context> contextProvider, ValueProvider<Executor> executorProvider, ValueProvider<SignalSink> clockProvider) {
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // Each call reads all four providers again and builds a new DataLoader, passing them in a
        // different order from the constructor's parameter order.
        return new DataLoader(this.dataProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.clockProvider.get());
    }
}
