/*
 * Reflection task that calls a static time method and writes its result into a shared signals
 * message. When a start time was supplied, it also writes the elapsed time and the start time,
 * holding the builder's lock for all writes.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public final class ElapsedTimeTask extends ReflectionTask {
    public final long startTime;

    public ElapsedTimeTask(TaskEnvironment environment, SignalsBuilder signals, long startTime, int kind) {
        super(environment, "llxemQySqp4ImE2+K1SCPJZsWjXNCqydynC9yBT/03FiPJ85o8JSvF0iMBwiw5vV", "Do3k5DuMuAsRGeDxKZVVE8+FSftLk9ZlBUPdFxDzrUE=", signals, kind, 25);
        this.startTime = startTime;
    }

    // Records the current time and, when a start time is known, the elapsed time since it.
    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        // The reflected method is static and returns a boxed long; a null result would make the
        // unboxing throw.
        long now = (Long) method.invoke(null);
        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            // The shared message is copied on first write so that earlier snapshots stay
            // unchanged; the flag is cleared after each copy.
            if (builder.needsCopy) {
                builder.copyOnWrite();
                builder.needsCopy = false;
            }
            SignalsProto.setTimestamp((SignalsProto) builder.instance, now);
            long start = this.startTime;
            // A start time of 0 means none is known; for start 1000 and now 1500 the elapsed time
            // stored is 500.
            if (start != 0) {
                if (builder.needsCopy) {
                    builder.copyOnWrite();
                    builder.needsCopy = false;
                }
                SignalsProto.setElapsedTime((SignalsProto) builder.instance, now - start);
                if (builder.needsCopy) {
                    builder.copyOnWrite();
                    builder.needsCopy = false;
                }
                SignalsProto.setStartTime((SignalsProto) builder.instance, start);
            }
        }
    }
}
