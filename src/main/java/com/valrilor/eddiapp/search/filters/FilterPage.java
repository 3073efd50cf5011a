package com.valrilor.eddiapp.search.filters;

import com.valrilor.eddiapp.net.dto.UserConfig;
import com.valrilor.eddiapp.wizard.WizardStepFragment;

/**
 * Base wizard step for filter pages, declaring a per-config isHandled check and a single
 * UserConfig getter.
 */
public abstract class FilterPage extends WizardStepFragment {

	public abstract boolean isHandled(UserConfig config);

	public abstract UserConfig getUserConfig();
}
