/*
 * Shows a sidebar of text lines to players and refreshes them once a second from a repeating task.
 * Each line is a team whose single entry is a colour-code name, and the visible text is the team
 * prefix, so changing a line only changes a prefix. Subclasses override onShow to supply new lines
 * on each refresh.
 */
package dravimex.llib.scoreboard;

import com.google.common.collect.Lists;

import java.util.List;

import dravimex.llib.LLib;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class BasicScoreboard {
    public Scoreboard scoreboard;
    public Objective objective;
    public List<Team> teams;
    public List<String> lines;
    public BukkitTask task;

    /**
     * The number of teams, and so of displayed lines, is fixed here; later refreshes only update
     * these teams.
     */
    public BasicScoreboard(String title,List<String> lines){
        this.lines=lines;
        scoreboard= Bukkit.getScoreboardManager().getNewScoreboard();
        objective=scoreboard.registerNewObjective(title,"dummy");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        teams= Lists.newArrayList();
        // Line i gets entry "§"+i and score i, so higher indexes sit higher on the sidebar; with
        // three lines, entries §0 to §2 get scores 0 to 2.
        for (int i=0;i<lines.size();i++){
            Team team=scoreboard.registerNewTeam(String.valueOf(i));
            team.addEntry("§"+i);
            objective.getScore("§"+i).setScore(i);
            teams.add(team);
        }
    }
    public void show(Player player){
        player.setScoreboard(scoreboard);
        // One task refreshes every 20 ticks, and stops once no online player shows this scoreboard.
        if (task!=null) return;
        task=Bukkit.getScheduler().runTaskTimer(LLib.ins,()->{
            if (Bukkit.getOnlinePlayers().stream().noneMatch(p->p.getScoreboard()==scoreboard)){
                task.cancel();
                task=null;
                return;
            }
            int i=0;
            lines=onShow(lines);
            for (Team team:teams){
                // Teams are filled from the end of the list. With lines [a, b, c], team 0 at the
                // bottom gets c and team 2 at the top gets a, so the list reads top to bottom.
                // onShow must return at least as many lines as there are teams.
                String str=lines.get(lines.size()-1-i);
                // Prefixes are cut to 16 characters, so a 20-character line keeps only its first
                // 16.
                str=(str.length()<=16?str:str.substring(0,16));
                team.setPrefix(str);
                i++;
            }
        },0,20);
    }

    /**
     * 这个方法是为了进行翻译等可以隔一段时间进行执行的操作
     */
    public List<String> onShow(List<String> lines){
        // By default the same list is returned, so the sidebar text stays the same unless a
        // subclass overrides this method.
        return lines;
    }
}
