/*
 * The start, standing in for a device's launcher and `am start --es cat_id N`: it runs the quiz
 * and comments stand-in, launches the manifest's launcher activity under Robolectric with the
 * cat_id given as -Dcat_id, prints what the screen shows once the quiz has loaded and saves a
 * screenshot of it to target/quiz.png. The README's start command runs it.
 */
package standin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.galteria.nixaaff.R;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @ClassRule
    public static final ExternalResource server = StubServer.rule();

    @Test
    public void start() throws Exception {
        Activity activity = open(System.getProperty("cat_id"));
        View quiz = activity.findViewById(R.id.quizLayout);
        await(() -> quiz.getVisibility() == View.VISIBLE || ShadowToast.getTextOfLatestToast() != null);
        if (quiz.getVisibility() != View.VISIBLE) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        System.out.println("Title:    " + activity.getTitle());
        for (int id : new int[]{R.id.timer, R.id.Question2, R.id.a0, R.id.a1, R.id.a2, R.id.a3}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + ((TextView) activity.findViewById(id)).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/quiz.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/quiz.png");
    }

    /** Launches the manifest's launcher activity with the cat_id extra, as am start does. */
    public static Activity open(String catId) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.putExtra("cat_id", catId);
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, as answers from the network arrive on it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
