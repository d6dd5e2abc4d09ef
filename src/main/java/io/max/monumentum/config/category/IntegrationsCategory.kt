/*
 * Registers the Integrations config category, tying each Discord Rich Presence checkbox and switch
 * to a Config property through a property reference.
 */
package io.max.monumentum.config.category

import io.max.monumentum.config.Config

fun Config.registerIntegrations() = category("Integrations"){
    // The description starts with § formatting codes before the plain text, and the switches below
    // take their arguments in the same order: property, label, description.
    checkbox(::isDiscordRPCEnabled, "Discord Rich Presence", "§e◎ Requires restart for proper function §r§3🧪 Experimental §rShow status on Discord")
    switch(::shouldShowUsernameInRPC, "Display username", "Include username")
    switch(::shouldShowHeadInRPC, "Display skin head", "Include avatar")
    switch(::shouldShowCurrentShard, "Display current shard", "Include shard")
    switch(::shouldShowClassInRPC, "Display class", "Include class")
}
