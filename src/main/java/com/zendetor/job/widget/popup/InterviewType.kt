package com.zendetor.job.widget.popup

/**
 * How an interview is held; sent to the API by name.
 */
enum class InterviewType {
    /**
     * Renaming a constant changes the value the API receives.
     */
    offline, video
}
