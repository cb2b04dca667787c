/*
 * Parent-control setup screen. It hides the menu and refresh icons and sets its own title and
 * icon. Tapping save stores the boolean "ebeveyn" as true and the PIN field's text under "epass"
 * through PreferencesManager, then closes the activity. The PIN text is saved as typed, so an
 * empty field stores an empty string and still turns the flag on.
 */
package renbedor.iptv.View;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import renbedor.iptv.Help.PreferencesManager;
import renbedor.iptv.R;

public class EbeveynActivity extends AppCompatActivity {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.imageViewMenu)
    ImageView iViewMenu;
    @BindView(R.id.imageViewReflesh)
    ImageView iViewReflesh;
    @BindView(R.id.imageViewLayoutIcon)
    ImageView imageViewLayoutIcon;
    @BindView(R.id.relativeAyarKaydet)
    RelativeLayout relativeAyarKaydet;
    @BindView(R.id.circlePin)
    EditText circlePin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebeveyn);
        // Must follow setContentView, since binding looks up the views of the layout just set.
        ButterKnife.bind(this);

        iViewMenu.setVisibility(View.GONE);
        iViewReflesh.setVisibility(View.GONE);
        textViewTitle.setText(getString(R.string.ebeveynkontrol));
        Picasso.with(this).load(R.mipmap.ebeveyn).into(imageViewLayoutIcon);

        relativeAyarKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the application context, not the activity, because the activity finishes
                // right after.
                PreferencesManager.putBoolean(getApplicationContext(), "ebeveyn", true);
                PreferencesManager.putString(getApplicationContext(),"epass",circlePin.getText().toString());
                // Closing returns to whatever screen launched this one, such as the settings
                // fragment.
                finish();
            }
        });


    }



}
