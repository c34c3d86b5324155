package testact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetManager;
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

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

    /** The splash with a short colour form in its config: assets from a package whose tyr_para.json says #fff */
    public static class ShortColourSplash extends TYRSplashActvity {
        @Override
        public AssetManager getAssets() {
            try {
                File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short-colour.apk");
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("assets/tyr_para.json"));
                    zip.write(new String(Files.readAllBytes(Paths.get("src/main/assets/tyr_para.json")), StandardCharsets.UTF_8)
                        .replace("#1E3A5F", "#fff").getBytes(StandardCharsets.UTF_8));
                }
                AssetManager assets = AssetManager.class.getConstructor().newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
                return assets;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void shortColourFormKeepsTheDefaultBackground() {
        TYRSplashActvity splash = Robolectric.buildActivity(ShortColourSplash.class).setup().get();
        assertNull(splashImage(splash).getBackground());
    }

    @Test
    public void switchedChannelShowsTheBundledSplash() {
        SwitchChannelHandler.set_switch_tyy(RuntimeEnvironment.getApplication(), true);
        TYRSplashActvity splash = Robolectric.buildActivity(TYRSplashActvity.class).setup().get();
        assertEquals(Color.rgb(46, 139, 87), ((BitmapDrawable) splashImage(splash).getDrawable()).getBitmap().getPixel(1, 1));
    }
}
