// Stand-in for the support library's AppCompatActivity, which is not to be had on a Maven class
// path here: a plain Activity. MainActivity calls nothing beyond what every Activity has.
package android.support.v7.app

import android.app.Activity

open class AppCompatActivity : Activity()
