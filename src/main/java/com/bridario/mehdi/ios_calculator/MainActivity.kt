/*
 * Runs a calculator screen. Button taps build an expression in the input view, and the result
 * button evaluates it with exp4j and writes the value to the output view. Digit and dot keys start
 * a fresh expression once a result is showing. Operator and parenthesis keys instead carry the
 * shown result forward. The result button also counts presses to decide when to show or reload the
 * interstitial ad loaded at startup.
 */
package com.bridario.mehdi.ios_calculator

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import net.objecthunter.exp4j.ExpressionBuilder

class MainActivity : AppCompatActivity() {

    private lateinit var mInterstitialAd: InterstitialAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Local press counter captured by the result-button lambda; it restarts from zero whenever
        // the activity is recreated.
        var adControl = 0

        //admob initializing
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        //admob setting
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"


        //admob interstitials ad configuration
        // Interstitial (full page display ads)
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // Digits and the dot pass true, so any shown result is discarded rather than extended.
        findViewById<Button>(R.id.buttonZero).setOnClickListener {
            appendOnExpresstion("0",true)
        }
        findViewById<Button>(R.id.buttonOne).setOnClickListener {
            appendOnExpresstion("1",true)
        }
        findViewById<Button>(R.id.buttonTwo).setOnClickListener {
            appendOnExpresstion("2",true)
        }
        findViewById<Button>(R.id.buttonThree).setOnClickListener {
            appendOnExpresstion("3",true)
        }
        findViewById<Button>(R.id.buttonFour).setOnClickListener {
            appendOnExpresstion("4",true)
        }
        findViewById<Button>(R.id.buttonFive).setOnClickListener {
            appendOnExpresstion("5",true)
        }
        findViewById<Button>(R.id.buttonSix).setOnClickListener {
            appendOnExpresstion("6",true)
        }
        findViewById<Button>(R.id.buttonSeven).setOnClickListener {
            appendOnExpresstion("7",true)
        }
        findViewById<Button>(R.id.buttonEight).setOnClickListener {
            appendOnExpresstion("8",true)
        }
        findViewById<Button>(R.id.buttonNine).setOnClickListener {
            appendOnExpresstion("9",true)
        }
        findViewById<Button>(R.id.buttonDot).setOnClickListener {
            appendOnExpresstion(".",true)
        }
        // Operators and parentheses pass false, so a shown result becomes the start of the next
        // expression.
        findViewById<Button>(R.id.buttonSum).setOnClickListener {
            appendOnExpresstion("+",false)
        }
        findViewById<Button>(R.id.buttonMinus).setOnClickListener {
            appendOnExpresstion("-",false)
        }
        findViewById<Button>(R.id.buttonMul).setOnClickListener {
            appendOnExpresstion("*",false)
        }
        findViewById<Button>(R.id.buttonDiv).setOnClickListener {
            appendOnExpresstion("/",false)
        }
        findViewById<Button>(R.id.buttonOpenPar).setOnClickListener {
            appendOnExpresstion("(",false)
        }
        findViewById<Button>(R.id.buttonClosePar).setOnClickListener {
            appendOnExpresstion(")",false)
        }

        findViewById<Button>(R.id.buttonAC).setOnClickListener{
            findViewById<TextView>(R.id.tvInput).setText("")
            findViewById<TextView>(R.id.tvOutput).setText("")
        }

        findViewById<Button>(R.id.buttonResult).setOnClickListener {
            //admob control
            adControl++

            if (adControl == 4 || mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
                adControl = 0

            } else if (adControl == 2) {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }

            try {
                val expression = ExpressionBuilder(findViewById<TextView>(R.id.tvInput).text.toString()).build()
                val result = expression.evaluate()
                val longResult = result.toLong()

                // toLong truncates, so equality holds only for whole values: 6/3 gives 2.0, which
                // equals 2, and "2" is shown; 7/2 gives 3.5, which differs from 3, so "3.5" is
                // kept.
                if (result == longResult.toDouble())
                    findViewById<TextView>(R.id.tvOutput).setText(longResult.toString())
                else findViewById<TextView>(R.id.tvOutput).setText(result.toString())
            } catch (e: Exception) {
                // Malformed input such as "5+" or unmatched parentheses throws; the error is only
                // logged and the output is left unchanged.
                Log.d("Exception", " message : " + e.message)
            }
        }
    }


    /**
     * A non-empty output means the last action was an evaluation, so the old input is dropped
     * first. Example: input "2+3" with output "5". Pressing "*" clears the input, appends "5" then
     * "*", and empties the output, giving "5*". Pressing "7" instead gives just "7".
     */
    fun appendOnExpresstion(string: String, canClear: Boolean) {

        if (findViewById<TextView>(R.id.tvOutput).getText().isNotEmpty()) {
            findViewById<TextView>(R.id.tvInput).setText("")
        }

        if (canClear) {
            findViewById<TextView>(R.id.tvOutput).setText("")
            findViewById<TextView>(R.id.tvInput).append(string)
        } else {
            // Continue the expression from the previous result
            findViewById<TextView>(R.id.tvInput).append(findViewById<TextView>(R.id.tvOutput).getText())
            findViewById<TextView>(R.id.tvInput).append(string)
            findViewById<TextView>(R.id.tvOutput).setText("")
        }
    }
}
