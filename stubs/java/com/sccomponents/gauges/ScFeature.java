// Stand-in for ScFeature of the sc-gauges library (com.sccomponents.gauges), which is not on Maven Central.
// Only the colour mode that the code names.
package com.sccomponents.gauges;

public class ScFeature {
	public enum ColorsMode {
		SOLID
	}
}
