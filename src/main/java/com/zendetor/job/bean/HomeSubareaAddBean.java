package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** The "more categories" tile of the home category grid; also its tap event. */
public class HomeSubareaAddBean implements LiveEvent {
}
