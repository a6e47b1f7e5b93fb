// Stand-in for the UC game SDK: feature switches, which the stand-in does not use.
package cn.uc.gamesdk.info;

public class FeatureSwitch {

	public FeatureSwitch(boolean first, boolean second) {
	}
}
