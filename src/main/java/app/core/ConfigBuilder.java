/*
 * Builder for ConfigProto messages, starting from the default instance.
 */
package app.core;

public final class ConfigBuilder extends MessageBuilder<ConfigProto, ConfigBuilder> {
    public ConfigBuilder() {
        super(ConfigProto.defaultInstance());
    }
}
