// The README's start command (not a test): starts the stand-in API, launches MainActivity under Robolectric,
// the app's host here, saves pictures of the screen to target/screens and prints the texts shown.
package stub.host;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zendetor.job.AppTest;
import com.zendetor.job.R;
import com.zendetor.job.base.SystemConst;
import com.zendetor.job.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(main);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            show("first start: the privacy dialog", privacy.getWindow().getDecorView(), "privacy");
            privacy.findViewById(R.id.btn_confirm).performClick();
            settle(main);
        }
        show("MainActivity, data from the stand-in API at " + SystemConst.getApiBaseUrl(), main.getWindow().getDecorView(), "main");
    }

    private static void show(String title, View view, String name) throws Exception {
        System.out.println("== " + title + " ==\n" + texts(view));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
