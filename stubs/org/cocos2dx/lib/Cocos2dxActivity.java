/* Stand-in for the Cocos2d-x engine's activity, which can't be had here: the GL view and the Lua
 * VM are not rebuilt, so it is a plain Activity. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
}
