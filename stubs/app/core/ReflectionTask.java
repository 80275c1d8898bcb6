package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for the Google Mobile Ads SDK's internals, the least that the app.core files compile against. */
public abstract class ReflectionTask {
    public final MessageBuilder builder;
    public Method method;

    public ReflectionTask(TaskEnvironment environment, String className, String methodName,
                          SignalsBuilder builder, int kind, int id) {
        this.builder = builder;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;
}
