package app.api;

import flow.Flow2;
import dialog.models.BaseDialogUiModel;

/**
 * Accepts dialog UI models through update and exposes a Flow2 per key.
 */
public interface MediaSource {
	void update(BaseDialogUiModel model);

	Flow2 observe(String key);
}
