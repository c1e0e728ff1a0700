package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Ask the complete-your-résumé dialog to hide the soft keyboard. */
public class DismissKeyboardBoolEvent implements LiveEvent {
}
