// Stand-in for the analytics SDK (not available here): the source of a client's configuration.
package config;

public interface ConfigSource {
}
