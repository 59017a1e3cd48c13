/*
 * Shows the welcome screen: ButterKnife binds five text views, the ads SDK is initialised with the
 * app id, and four Montserrat weights are loaded from assets and set on the labels. The next
 * control opens SliderActivity and the login label opens LoginActivity, both wired through
 * annotated click handlers.
 */
package welvovel.ergaliev.entapps.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;

import welvovel.ergaliev.entapps.R;
import welvovel.ergaliev.entapps.SliderActivity;

public class IntroActivity extends AppCompatActivity {
    @BindView(R.id.welcome)
    TextView mWelcome;
    @BindView(R.id.best)
    TextView mBest;
    @BindView(R.id.ent)
    TextView mEnt;
    @BindView(R.id.reg)
    TextView mReg;
    @BindView(R.id.login)
    TextView mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Binding must run before the typeface calls below, because the annotated fields stay null
        // until bind fills them.
        ButterKnife.bind(this);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // Each font file must exist under assets/fonts, because createFromAsset throws when the
        // asset is missing.
        Typeface montserratLight = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Light.otf");
        Typeface montserratSemiBold = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-SemiBold.otf");
        Typeface montserratThin = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Thin.otf");
        Typeface montserratRegular = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Regular.otf");

        mWelcome.setTypeface(montserratSemiBold);
        mBest.setTypeface(montserratLight);
        mEnt.setTypeface(montserratThin);
        mReg.setTypeface(montserratRegular);
        mLogin.setTypeface(montserratSemiBold);
    }

    @OnClick(R.id.next)
    void next() {
        Intent myIntent = new Intent(this, SliderActivity.class);
        this.startActivity(myIntent);
    }

    /**
     * mLogin is both styled in onCreate and used as this click target, since both bindings name
     * the same view id.
     */
    @OnClick(R.id.login)
    void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
    }
}
