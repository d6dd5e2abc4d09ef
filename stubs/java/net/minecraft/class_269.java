// Stand-in for Minecraft's Scoreboard (intermediary class_269): the teams and their members.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {

    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByScoreHolder = new HashMap<>();

    /** addTeam(name) */
    public class_268 method_1171(String name) {
        return teams.computeIfAbsent(name, class_268::new);
    }

    /** getScoreHolderTeam(holder) */
    public class_268 method_1164(String scoreHolder) {
        return teamsByScoreHolder.get(scoreHolder);
    }

    /** removeScoreHolderFromTeam(holder, team): throws when the holder is not on that team. */
    public void method_1157(String scoreHolder, class_268 team) {
        if (method_1164(scoreHolder) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.method_1197() + "'.");
        }
        teamsByScoreHolder.remove(scoreHolder);
        team.members.remove(scoreHolder);
    }
}
