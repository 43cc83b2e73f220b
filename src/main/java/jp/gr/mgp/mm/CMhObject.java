/*
 * Holds a scene number, two coordinate pairs, a name id and a count, all set together by the
 * constructor.
 */
package jp.gr.mgp.mm;

public class CMhObject {

	int		scene;
	int		sx;
	int		sy;
	int		ex;
	int		ey;
	int		nameid;
	int		num;

	CMhObject(int scene, int sx, int sy, int ex, int ey, int nameid, int num) {
		this.scene = scene;
		this.sx = sx;
		this.sy = sy;
		this.ex = ex;
		this.ey = ey;
		this.nameid = nameid;
		this.num = num;
	}

}
