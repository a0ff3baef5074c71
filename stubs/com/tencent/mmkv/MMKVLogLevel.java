// Stand-in for Tencent MMKV's log level enum (the native MMKV library can't load on the JVM):
// only the levels this app passes to MMKV.initialize.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelNone
}
