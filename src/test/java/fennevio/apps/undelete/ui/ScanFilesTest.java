/*
 * Each test opens the scan screen with three found files and works one of its controls: the sort
 * dialog, the filters dialog, or selection by long press. reset puts the shared configuration back
 * and refreshes the scanner, so the next test starts from the default order.
 */
package fennevio.apps.undelete.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;

import fennevio.apps.undelete.R;
import fennevio.apps.undelete.ViewIds;
import fennevio.apps.undelete.storage.FileObject;
import fennevio.apps.undelete.storage.FileType;
import fennevio.apps.undelete.ui.fragments.FiltersFragment;
import fennevio.apps.undelete.util.FileSystemScanner;
import fennevio.apps.undelete.util.UndeleteConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The scan screen's sort dialog, filters dialog and selection, on found files. */
@RunWith(RobolectricTestRunner.class)
public class ScanFilesTest {
    /**
     * Scan orders 0, 1 and 2; sizes 300, 100 and 200 KiB; accessed times 5, 0 and 7. The sort and
     * filter traces below follow from these numbers.
     */
    private final FileObject png = FoundFiles.file(0, 0, FileType.PNG, 300 * 1024, 5);
    private final FileObject pdf = FoundFiles.file(1, 1, FileType.PDF, 100 * 1024, 0);
    private final FileObject raw = FoundFiles.file(2, 2, FileType.RAW, 200 * 1024, 7);
    private ScanActivity activity;

    @Before
    public void open() {
        activity = FoundFiles.open();
        // The files are found out of scan order, so the first assertion shows that the default
        // order is not the order of finding.
        FoundFiles.found(activity, pdf, raw, png);
    }

    @After
    public void reset() {
        UndeleteConfig.instance.setSortType(0);
        UndeleteConfig.instance.setSortOrder(0);
        UndeleteConfig.instance.setAutoRefresh(true);
        UndeleteConfig.instance.setLastChecked(0);
        FileSystemScanner.holder.getInstance().updateSortOrder();
        FileSystemScanner.holder.getInstance().refreshAsync();
        WizardScreen.settle(activity);
    }

    @Test
    public void sortDialogOrdersTheTab() {
        // The default follows scan order: png 0, pdf 1, raw 2.
        assertEquals(Arrays.asList(png, pdf, raw), shown());
        // Kind 1 sorts by size, with the positive button largest first (300, 200, 100 KiB); the
        // negative button reverses it.
        sort(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(png, raw, pdf), shown());
        sort(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList(pdf, raw, png), shown());
        // Kind 2 sorts by accessed time, largest first: 7, 5, 0.
        sort(2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(raw, png, pdf), shown());
        // Kind 0 sorts by scan order, largest first: 2, 1, 0.
        sort(0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList(raw, pdf, png), shown());
        // a file found later takes its place in the chosen order
        FileObject later = FoundFiles.file(3, 3, FileType.PNG, 1024, 1);
        FoundFiles.found(activity, later);
        // later has scan order 3, so it leads.
        assertEquals(Arrays.asList(later, raw, pdf, png), shown());
    }

    @Test
    public void filtersHideFilesAndTheCountsFollow() {
        assertEquals("All (3)", title(0));
        // Hiding the not-deleted files removes pdf alone.
        filter(true, "");
        assertEquals(Arrays.asList(png, raw), shown());
        assertEquals("All (2)", title(0));
        // With hiding off, the 250 minimum leaves only png: pdf at 100 KiB and raw at 200 fall
        // below it.
        filter(false, "250");
        assertEquals(Arrays.asList(png), shown());
        assertEquals("All (1)", title(0));
        // Tab titles count only what the filters leave.
        assertEquals("Images (1)", title(1));
        // A 0 minimum lifts the limit, and all three files return in the default order.
        filter(false, "0");
        assertEquals(Arrays.asList(png, pdf, raw), shown());
        assertEquals("All (3)", title(0));
    }

    @Test
    public void longPressSelectsSelectAllTakesTheTabAndATabChangeEndsIt() {
        // Row 1 of the default order is pdf.
        FoundFiles.longPress(activity, 1);
        assertEquals(Arrays.asList(pdf), FoundFiles.allTab(activity).getSelection());
        assertEquals("1 selected", ScanActivity.getActionModeOf(activity).getTitle().toString());
        ScanActivity.getActionModeOf(activity).getMenu().performIdentifierAction(ViewIds.menu_item_select_all, 0);
        assertEquals(Arrays.asList(png, pdf, raw), FoundFiles.allTab(activity).getSelection());
        ((ViewPager) activity.findViewById(ViewIds.pager)).setCurrentItem(1);
        // Settling after the tab change lets the action mode end and the All tab's selection
        // clear.
        WizardScreen.settle(activity);
        assertNull(ScanActivity.getActionModeOf(activity));
        assertEquals(0, FoundFiles.allTab(activity).getSelection().size());
        // no selection while a restore runs
        ScanActivity.setRestoringOf(activity, true);
        // Row 0 would be png; the long press must leave no action mode.
        FoundFiles.longPress(activity, 0);
        assertNull(ScanActivity.getActionModeOf(activity));
        ScanActivity.setRestoringOf(activity, false);
    }


    private void sort(int kind, int button) {
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_item_sort));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list row picks the kind and the button picks the direction, as traced in
        // sortDialogOrdersTheTab.
        dialog.getListView().performItemClick(null, kind, kind);
        dialog.getButton(button).performClick();
        WizardScreen.settle(activity);
    }

    private void filter(boolean hideNotDeleted, String minKb) {
        activity.onOptionsItemSelected(new RoboMenuItem(ViewIds.menu_item_filters));
        // Runs the pending transaction so the filters dialog fragment can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        FiltersFragment filters = (FiltersFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(FiltersFragment.Companion.getFragmentTag());
        AlertDialog dialog = (AlertDialog) filters.getDialog();
        ((CheckBox) dialog.findViewById(R.id.hideNotDeleted)).setChecked(hideNotDeleted);
        ((EditText) dialog.findViewById(R.id.sizeLimit)).setText(minKb);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        WizardScreen.settle(activity);
    }

    private List<FileObject> shown() {
        return FoundFiles.allTab(activity).getItems();
    }

    private String title(int tab) {
        return ((ViewPager) activity.findViewById(ViewIds.pager)).getAdapter().getPageTitle(tab).toString();
    }
}
