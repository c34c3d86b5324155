package testact;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentato.sdk.core.TYRSplashActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * 启动示例：做宿主的那一部分（替身服务器和代理由 AppTest 准备，启动闪屏，等到游戏界面出现），然后打印屏幕上的内容
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample extends AppTest {

    @Test
    public void launch() {
        ActivityController<TYRSplashActvity> splash = Robolectric.buildActivity(TYRSplashActvity.class).setup();
        System.out.println("启动: " + splash.get().getClass().getName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        android.content.Intent next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(RRActivity.class, next).setup().get();
        System.out.println("显示: " + game.getClass().getName());
        print(game.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
