/*
 * Runnable that, when run, tells the fragment's list view that a focusable view is available,
 * passing the list view itself.
 */
package tiny.lib.misc.app;

class DialogFocusRunnable implements Runnable {

    final ExPreferenceDialogFragment dialogFragment;

    DialogFocusRunnable(ExPreferenceDialogFragment fragment) {
        this.dialogFragment = fragment;
    }

    @Override
    public void run() {
        dialogFragment.listView.focusableViewAvailable(dialogFragment.listView);
    }
}
