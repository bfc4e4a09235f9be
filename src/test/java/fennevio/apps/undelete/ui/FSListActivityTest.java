/*
 * Each test builds, through open, a temporary folder holding b.png, a.txt and sub/inner.txt, then
 * starts FSListActivity on it and drives its list. names reads the adapter's item names, and tap
 * clicks a row by position and settles.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import fennevio.apps.undelete.ViewIds;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The folder listing: folders first, a folder opens in place (Back returns), a file goes to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class FSListActivityTest {
    /**
     * A fresh folder for each test, since newFile fails on a name that already exists.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsFolderAndOpensSubfolderInPlace() throws Exception {
        FSListActivity activity = open();
        // Folder first, then files by name: a.txt leads although b.png was made first.
        assertEquals("[sub, a.txt, b.png]", names(activity));
        tap(activity, 0);
        assertEquals(new File(tmp.getRoot(), "sub").getPath(), activity.getCurrentDir());
        assertEquals("[inner.txt]", names(activity));
        // Back climbs to the parent within the same activity.
        activity.onBackPressed();
        WizardScreen.settle(activity);
        assertEquals("[sub, a.txt, b.png]", names(activity));
    }

    @Test
    public void tapOnFileAsksTheSystemToViewItWithItsType() throws Exception {
        FSListActivity activity = open();
        tap(activity, 1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type follows the .txt extension, and the data is a file Uri of the real path.
        assertEquals("text/plain", view.getType());
        assertEquals(Uri.fromFile(new File(tmp.getRoot(), "a.txt")), view.getData());
    }

    private FSListActivity open() throws Exception {
        Files.write(tmp.newFile("b.png").toPath(), new byte[] {1});
        Files.write(tmp.newFile("a.txt").toPath(), "hello".getBytes("UTF-8"));
        tmp.newFolder("sub");
        // sub must exist before a file can be made inside it.
        tmp.newFile("sub/inner.txt");
        Intent intent = FSListIntents.newInstance().createIntent(tmp.getRoot().getPath());
        FSListActivity activity = Robolectric.buildActivity(FSListActivity.class, intent).setup().get();
        // Settles so the listing has loaded before the test reads it.
        WizardScreen.settle(activity);
        return activity;
    }

    private static String names(FSListActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.getAdapter().getCount(); i++) {
            names.add(activity.getAdapter().getItem(i).getName());
        }
        return names.toString();
    }

    private static void tap(FSListActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(ViewIds.listView);
        // No view is passed; the position doubles as the row id.
        list.performItemClick(null, position, position);
        WizardScreen.settle(activity);
    }
}
