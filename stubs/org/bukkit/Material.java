// Stand-in of the Bukkit API's Material (not the real one): the materials the plug-in names.
package org.bukkit;

public enum Material {
    AIR, APPLE, BREAD, COOKED_BEEF, COOKED_CHICKEN, COOKED_FISH, COOKIE, GRILLED_PORK, PORK, POTION, SPIDER_EYE
}
