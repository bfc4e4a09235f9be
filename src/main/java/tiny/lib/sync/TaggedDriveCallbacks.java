package tiny.lib.sync;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.ParentReference;

import java.util.ArrayList;
import java.util.List;

/**
 * A listing job for one folder: the tag is the parent folder id, and only files in that folder are
 * passed on.
 */
final class TaggedDriveCallbacks extends DriveCallbacks {
	TaggedDriveCallbacks(GDriveManager service, String tag, FileListCallback callback) {
		super(service, callback);
		this.tag = tag;
	}

	final String tag;

	@Override
	List<File> select(List<File> files) {
		final List<File> result = new ArrayList<File>();

		// Files with no parent list are skipped, so the result may be empty.
		for(File f : files)
			if(f.getParents() != null)
				for(ParentReference p : f.getParents())
					if(this.tag.equals(p.getId())) {
						result.add(f);
						// Stops at the first match, so a file listing the folder twice is added
						// once.
						break;
					}

		return result;
	}
}
