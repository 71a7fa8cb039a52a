/*
 * Extends MediaSource with a store operation for one dialog UI model.
 */
package app.api;

import dialog.models.BaseDialogUiModel;

public interface StreamSource extends MediaSource {
	void store(BaseDialogUiModel model);
}
