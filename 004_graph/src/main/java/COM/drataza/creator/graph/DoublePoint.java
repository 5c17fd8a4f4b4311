/*
 * Mutable pair of doubles used for graph minimum, maximum and scale values.
 */
package COM.drataza.creator.graph;

public class DoublePoint {	
    public double x;	
    public double y;	
    
    public DoublePoint(double hp, double vp) {
	set(hp,vp);
    }

    public void set(double hp, double vp) {
	x = hp;
	y = vp;
    }
}
