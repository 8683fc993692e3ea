/*
 * One shared set of constants, so each caller matches the reported outcome with a when or switch
 * instead of raw codes.
 */
package action

/**
 * What a list item, dialog button or picker option reported to its caller.
 */
enum class ActionType {
    NONE,
    CLICK,
    ITEM_CLICK,
    ONITEMCLICK,
    LONG_CLICK,
    SELECTED,
    DELETE,
    SELECT_ICON,
    ICON_TOOL_TYPE,
    IMAGE,
    VIDEO,
    SHOWING,
    DISMISS,
    DONE1,
    DONE2,
    DONE3,
    CANCEL,
    EDIT,
    ADD,
}
