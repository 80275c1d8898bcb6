package ir.telrolix.a20daydivination;

import static org.junit.Assert.*;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void starts() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = a.findViewById(R.id.tv_coin);
        assertEquals("1", tv.getText().toString());
        System.out.println("DATADIR " + a.getApplicationInfo().dataDir + " exists db " + new java.io.File(a.getApplicationInfo().dataDir + "/databases/Homa.ttf").exists());
    }
}
