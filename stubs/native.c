/* Stand-in for the native libraries game and megjb, which can't be had here. It does nothing: the
 * build compiles it under both names so that System.loadLibrary loads them as on a device. */
