// Stand-in for the config library's ConfigData: marks a config class.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
