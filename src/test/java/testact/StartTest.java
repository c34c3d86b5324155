package testact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fentato.sdk.core.TRCore;
import com.fentato.sdk.core.TYRSplashActvity;
import com.fentato.sdk.switc.SwitchChannelHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    private static ImageView splashImage(TYRSplashActvity splash) {
        ViewGroup content = splash.findViewById(android.R.id.content);
        return (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void applicationReadsConfigAndSplashJumpsToTheGame() {
        assertEquals("2001", TRCore.cp_game_id);
        TYRSplashActvity splash = Robolectric.buildActivity(TYRSplashActvity.class).setup().get();
        ImageView image = splashImage(splash);
        assertEquals(Color.parseColor("#1E3A5F"), ((ColorDrawable) image.getBackground()).getColor());
        assertEquals(Color.rgb(242, 153, 0), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RRActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void switchedChannelShowsTheBundledSplash() {
        SwitchChannelHandler.set_switch_tyy(RuntimeEnvironment.getApplication(), true);
        TYRSplashActvity splash = Robolectric.buildActivity(TYRSplashActvity.class).setup().get();
        assertEquals(Color.rgb(46, 139, 87), ((BitmapDrawable) splashImage(splash).getDrawable()).getBitmap().getPixel(1, 1));
    }
}
