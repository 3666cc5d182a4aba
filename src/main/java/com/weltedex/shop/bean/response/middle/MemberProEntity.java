/*
 * Groups a service commitment string, one freight promotion, a list of member promotions and a
 * list of banner ads; each promotion has a link, text, colour and selections.
 */
package com.weltedex.shop.bean.response.middle;

import java.util.List;

//会员包邮信息
public class MemberProEntity {

	public String ServiceCommitment;	
	public FreightPromotionEntity FreightPromotion;
	public List<MemberPromotionsEntity> MemberPromotions;
	public List<BannerAd> BannerAd;
	
	public class MemberPromotionsEntity{
		public String Uri;
		public String Text;
		public String Color;
		public List<FreightPromotionEntity.SelectionsEntity> Selections;
	}
	
	
	public class FreightPromotionEntity {

		public String Uri;
		public String Text;
		public String Color;
		public List<SelectionsEntity> Selections;

		/**
		 * A selection is an integer Loc and Len pair; member promotions reuse this same type
		 * through FreightPromotionEntity.
		 */
		public class SelectionsEntity {
			public int Loc;
			public int Len;

		}
	}
	
	public class BannerAd{
		public String Title;
		public String Uri;
		public String ImgUrl;
		public boolean Show;
	}

}
