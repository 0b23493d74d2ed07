/*
 * Layout kinds for MessageViewModel; clean and action decide which button titles count.
 */
package se.belvato.common

enum class MessageViewType{
    clean, action, action_icon
}
