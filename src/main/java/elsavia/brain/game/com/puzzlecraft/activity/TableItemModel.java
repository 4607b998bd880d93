package elsavia.brain.game.com.puzzlecraft.activity;

/**
 * One row of the level grid: four levels side by side. id is the row, 0 to 24, and the four
 * cells hold levels id*4+1 to id*4+4.
 */
public class TableItemModel {

    private int id;
    /**
     * Prize of each cell: above 0 a prize still to win, -1 a won prize, -2 a solved level without
     * one, 0 no prize.
     */
    private int prize1, prize2, prize3, prize4;
    /** 1 when the cell's level is open (solved or the one being played), 0 when it is locked. */
    private int back1, back2, back3, back4;
    /** Stars of each cell, 0 to 3: one per solved question of the level's three. */
    private int star1, star2, star3, star4;
    /** Level number of each cell, 1 to 100. */
    private int level1, level2, level3, level4;

    public TableItemModel() {
    }

    public TableItemModel(int id,
                          int prize1, int prize2, int prize3, int prize4,
                          int back1, int back2, int back3, int back4,
                          int star1, int star2, int star3, int star4,
                          int level1, int level2, int level3, int level4) {
        this.id = id;
        this.prize1 = prize1;
        this.prize2 = prize2;
        this.prize3 = prize3;
        this.prize4 = prize4;
        this.back1 = back1;
        this.back2 = back2;
        this.back3 = back3;
        this.back4 = back4;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
    }

    public int getId() {
        return id;
    }

    public int getPrize1() {
        return prize1;
    }

    public int getPrize2() {
        return prize2;
    }

    public int getPrize3() {
        return prize3;
    }

    public int getPrize4() {
        return prize4;
    }

    public int getBack1() {
        return back1;
    }

    public int getBack2() {
        return back2;
    }

    public int getBack3() {
        return back3;
    }

    public int getBack4() {
        return back4;
    }

    public int getStar1() {
        return star1;
    }

    public int getStar2() {
        return star2;
    }

    public int getStar3() {
        return star3;
    }

    public int getStar4() {
        return star4;
    }

    public int getLevel1() {
        return level1;
    }

    public int getLevel2() {
        return level2;
    }

    public int getLevel3() {
        return level3;
    }

    public int getLevel4() {
        return level4;
    }
}
