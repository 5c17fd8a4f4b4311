package COM.drataza.creator.graph;

//--LabeledGraphStyle-------------------------------------------------------------------------

/**
 * Marks graph styles whose data points can be labeled.
 */

public interface LabeledGraphStyle {

}
