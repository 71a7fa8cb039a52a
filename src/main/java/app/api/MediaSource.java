/*
 * Accepts dialog UI models and exposes a Flow observed per string key.
 */
package app.api;

import kotlinx.coroutines.flow.Flow;
import dialog.models.BaseDialogUiModel;

public interface MediaSource {
	void update(BaseDialogUiModel model);

	Flow observe(String key);
}
