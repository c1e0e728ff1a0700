/*
 * Supplies, through a lambda, the prompt asking the user to log in first.
 */
package com.zendetor.job.ui.person.job.details

internal val JobDetailNotLoginTips = { "请先登录后再进行此操作" }
