package chat.dialogs

/** A complaint about one media of a story: [target] is the story's uuid. */
class StoryMediaReportItem(storyUuid: String, val mediaUuid: String) : ReportReasonItem(storyUuid, 3)
