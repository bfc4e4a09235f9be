/*
 * Starts a restore from the preview. It asks the activity to pick a target folder on its volume
 * and passes a PathCallback that performs the save once a path is chosen.
 */
package fennevio.apps.undelete.ui;

import a.e_2;

@a.c.a.g
final class PreviewSaveRequest extends a.c.a.c<a.aj> implements e_2 {
    final public void chooseAndSave() {
        activity.chooseRestoreTarget(activity.getVolume(), new PathCallback(this));
    }

    PreviewSaveRequest(PreviewActivity activity) {
        super();
        this.activity = activity;
    }

    final PreviewActivity activity;

    @Override
    public Object a() {
        chooseAndSave();
        return a.aj.b;
    }
}
