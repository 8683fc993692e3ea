/*
 * Names which rating prompt requestReview showed, NONE when none was.
 */
package comment

enum class ReviewDialog {
    NONE, InAppReviews, CustomDialog1, CustomDialog2
}
