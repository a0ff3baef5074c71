package com.ixsanix.ui;

/**
 * Resource ID constants, grouped by resource type in nested classes that mirror Android's
 * generated R layout. A value only resolves if the packaged resources give that name the same
 * number. IDs from different groups are not interchangeable even when the names match.
 */
public final class UiR {

    /**
     * Holds only static constants, so instances are never needed.
     */
    private UiR() {}

    /**
     * Animation resource IDs. The two city picker entries are consecutive numbers and are meant to
     * be used as a pair.
     */
    public static final class anim {

        private anim() {}

        public static final int citypicker_slide_in_bottom = 2130771993;

        public static final int citypicker_slide_out_bottom = 2130771994;
    }

    /**
     * Custom attribute IDs. Each value here is repeated verbatim inside one of the styleable
     * arrays below. Changing an attr ID without changing the matching array entry makes that
     * attribute read back as its default.
     */
    public static final class attr {

        private attr() {}

        /**
         * Also stored at TitleBar[1], which TitleBar_barStyle = 1 points to.
         */
        public static final int barStyle = 2130968687;

        public static final int boxBackgroundColor = 2130968711;

        public static final int boxFocusStrokeColor = 2130968718;

        public static final int boxNum = 2130968719;

        public static final int boxRadius = 2130968720;

        public static final int boxStrokeColor = 2130968721;

        public static final int boxStrokeWidth = 2130968723;

        public static final int boxWidth = 2130968725;

        public static final int checkDayCircleColor = 2130968750;

        public static final int checkDayIntervalColor = 2130968751;

        public static final int checkDayTextCircleColor = 2130968752;

        public static final int checkDayTextSize = 2130968753;

        public static final int childVerticalPadding = 2130968768;

        /**
         * Also stored at EasyEditText[7], matching EasyEditText_ciphertext = 7.
         */
        public static final int ciphertext = 2130968789;

        public static final int circleRadius = 2130968790;

        /**
         * Also stored at CodeInputView[0], matching CodeInputView_content_maxLength = 0.
         */
        public static final int content_maxLength = 2130968884;

        public static final int disableTextColor = 2130968940;

        public static final int iconHeight = 2130969120;

        public static final int iconWidth = 2130969126;

        public static final int initDay = 2130969137;

        public static final int initMonth = 2130969138;

        public static final int initYear = 2130969139;

        public static final int intervalShape = 2130969144;

        public static final int isInterval = 2130969147;

        public static final int lastMonthDayIcon = 2130969208;

        public static final int lastMonthDayTextColor = 2130969209;

        public static final int leftBackground = 2130969288;

        public static final int leftForeground = 2130969289;

        public static final int leftHorizontalPadding = 2130969290;

        public static final int leftIcon = 2130969291;

        public static final int leftIconGravity = 2130969292;

        public static final int leftIconHeight = 2130969293;

        public static final int leftIconPadding = 2130969294;

        public static final int leftIconTint = 2130969295;

        public static final int leftIconWidth = 2130969296;

        public static final int leftTitle = 2130969297;

        public static final int leftTitleColor = 2130969298;

        public static final int leftTitleOverflowMode = 2130969299;

        public static final int leftTitleSize = 2130969300;

        public static final int leftTitleStyle = 2130969301;

        public static final int lineDrawable = 2130969305;

        public static final int lineSize = 2130969307;

        public static final int lineVisible = 2130969309;

        public static final int monthDayTextSize = 2130969403;

        public static final int monthMode = 2130969404;

        /**
         * Also stored at CalendarView[17], matching the inline CalendarView_nextMonthDayIcon = 17.
         */
        public static final int nextMonthDayIcon = 2130969442;

        public static final int nextMonthDayTextColor = 2130969443;

        public static final int nowDayCircleColor = 2130969445;

        public static final int nowMonthDayTextColor = 2130969446;

        public static final int rightBackground = 2130969521;

        public static final int rightForeground = 2130969522;

        public static final int rightHorizontalPadding = 2130969523;

        public static final int rightIcon = 2130969524;

        public static final int rightIconGravity = 2130969525;

        public static final int rightIconHeight = 2130969526;

        public static final int rightIconPadding = 2130969527;

        public static final int rightIconTint = 2130969528;

        public static final int rightIconWidth = 2130969529;

        public static final int rightTitle = 2130969530;

        public static final int rightTitleColor = 2130969531;

        public static final int rightTitleOverflowMode = 2130969532;

        public static final int rightTitleSize = 2130969533;

        public static final int rightTitleStyle = 2130969534;

        public static final int showToday = 2130969593;

        /**
         * Shared name with no view prefix. It is read through EasyEditText[8] via
         * EasyEditText_textColor.
         */
        public static final int textColor = 2130969780;

        /**
         * Read through EasyEditText[9] via EasyEditText_textSize.
         */
        public static final int textSize = 2130969793;

        /**
         * An attribute ID, distinct from string.title. Passing one where the other is expected
         * resolves to a different resource or to none.
         */
        public static final int title = 2130969818;

        public static final int titleColor = 2130969821;

        public static final int titleGravity = 2130969823;

        public static final int titleHorizontalPadding = 2130969824;

        public static final int titleIcon = 2130969825;

        public static final int titleIconGravity = 2130969826;

        public static final int titleIconHeight = 2130969827;

        public static final int titleIconPadding = 2130969828;

        public static final int titleIconTint = 2130969829;

        public static final int titleIconWidth = 2130969830;

        public static final int titleOverflowMode = 2130969837;

        public static final int titleSize = 2130969839;

        public static final int titleStyle = 2130969840;

        public static final int todayText = 2130969880;

        public static final int todayTextColor = 2130969881;

        public static final int view_asterisk = 2130969935;

        public static final int view_borderColor = 2130969936;

        public static final int view_borderStyle = 2130969937;

        public static final int view_haveInputBorderColor = 2130969938;

        public static final int view_pwdColor = 2130969939;

        public static final int view_pwdStyle = 2130969940;

        public static final int view_radius = 2130969941;

        public static final int view_spacing = 2130969942;

        public static final int view_strokeWidth = 2130969943;

        public static final int weekTextColor = 2130969959;

        public static final int weekTextSize = 2130969960;

        public static final int yearMonthTextColor = 2130969971;

        public static final int yearMonthTextSize = 2130969972;

        public static final int yearMonthTextStyle = 2130969973;
    }

    /**
     * Color resource IDs. Fields with an initializer on the declaration are compile-time
     * constants, and the compiler copies them into every class that uses them. Fields without one
     * are set in the static block and are read at run time.
     */
    public static final class color {

        private color() {}

        /**
         * Not a constant expression, so it cannot be used as a switch case label. Reading it
         * triggers initialization of this nested class.
         */
        public static final int _xpopup_content_color;

        public static final int _xpopup_dark_color;

        public static final int _xpopup_light_color;

        public static final int _xpopup_list_dark_divider;

        public static final int _xpopup_list_divider;

        public static final int _xpopup_title_color;

        public static final int _xpopup_white_color;

        /**
         * A compile-time constant. Callers compiled against it keep this number until they are
         * recompiled, even if the value here changes.
         */
        public static final int box_default_bg_color = 2131099699;

        public static final int box_default_stroke_color;

        public static final int city_picker_line = 2131099716;

        public static final int city_picker_primary;

        public static final int city_picker_text_999;

        public static final int city_picker_text_color;

        public static final int city_picker_transparent = 2131099720;

        public static final int city_picker_white = 2131099721;

        public static final int current_time_bg = 2131099752;

        public static final int current_time_text = 2131099753;

        public static final int date_picker_bg = 2131099754;

        public static final int date_picker_divider = 2131099755;

        public static final int date_picker_text_dark;

        public static final int date_picker_text_light;

        public static final int main_bg = 2131100150;

        public static final int select_title_text = 2131100369;

        public static final int selected_time_text = 2131100370;

        public static final int tx_default_color;

        public static final int white;

        static {
            // Each blank final must be assigned exactly once here, or the class will not compile.
            // Values are fixed, so the assignment order does not matter.
            _xpopup_content_color = 2131099648;
            _xpopup_dark_color = 2131099649;
            _xpopup_light_color = 2131099650;
            _xpopup_list_dark_divider = 2131099651;
            _xpopup_list_divider = 2131099652;
            _xpopup_title_color = 2131099653;
            _xpopup_white_color = 2131099654;
            box_default_stroke_color = 2131099700;
            city_picker_primary = 2131099717;
            city_picker_text_999 = 2131099718;
            city_picker_text_color = 2131099719;
            date_picker_text_dark = 2131099756;
            date_picker_text_light = 2131099757;
            tx_default_color = 2131100397;
            white = 2131100438;
        }
    }

    /**
     * Dimension resource IDs. Numbers rise in the string order of the names, not by the numeric
     * suffix. For example, dp_1, dp_10 and dp_100 are 2131165337, 2131165338 and 2131165339.
     */
    public static final class dimen {

        private dimen() {}

        public static final int card_common_margin_left = 2131165267;

        /**
         * First dp_ entry and the lowest dp_ ID in the group. dp_0_1 and dp_0_5 follow it
         * directly.
         */
        public static final int dp_0 = 2131165334;

        public static final int dp_0_1 = 2131165335;

        public static final int dp_0_5 = 2131165336;

        public static final int dp_1 = 2131165337;

        public static final int dp_10 = 2131165338;

        public static final int dp_100 = 2131165339;

        public static final int dp_101 = 2131165340;

        public static final int dp_102 = 2131165341;

        public static final int dp_103 = 2131165342;

        public static final int dp_104 = 2131165343;

        public static final int dp_104_5 = 2131165344;

        public static final int dp_105 = 2131165345;

        public static final int dp_106 = 2131165346;

        public static final int dp_107 = 2131165347;

        public static final int dp_108 = 2131165348;

        public static final int dp_109 = 2131165349;

        public static final int dp_11 = 2131165350;

        public static final int dp_110 = 2131165351;

        public static final int dp_111 = 2131165352;

        public static final int dp_112 = 2131165353;

        public static final int dp_113 = 2131165354;

        public static final int dp_114 = 2131165355;

        public static final int dp_115 = 2131165356;

        public static final int dp_116 = 2131165357;

        public static final int dp_117 = 2131165358;

        public static final int dp_118 = 2131165359;

        public static final int dp_119 = 2131165360;

        public static final int dp_12 = 2131165361;

        public static final int dp_120 = 2131165362;

        public static final int dp_121 = 2131165363;

        public static final int dp_122 = 2131165364;

        public static final int dp_123 = 2131165365;

        public static final int dp_124 = 2131165366;

        public static final int dp_125 = 2131165367;

        public static final int dp_126 = 2131165368;

        public static final int dp_127 = 2131165369;

        public static final int dp_128 = 2131165370;

        public static final int dp_129 = 2131165371;

        public static final int dp_13 = 2131165372;

        public static final int dp_130 = 2131165373;

        public static final int dp_131 = 2131165374;

        public static final int dp_132 = 2131165375;

        public static final int dp_133 = 2131165376;

        public static final int dp_134 = 2131165377;

        public static final int dp_134_5 = 2131165378;

        public static final int dp_135 = 2131165379;

        public static final int dp_136 = 2131165380;

        public static final int dp_137 = 2131165381;

        public static final int dp_138 = 2131165382;

        public static final int dp_139 = 2131165383;

        public static final int dp_14 = 2131165384;

        public static final int dp_140 = 2131165385;

        public static final int dp_141 = 2131165386;

        public static final int dp_142 = 2131165387;

        public static final int dp_143 = 2131165388;

        public static final int dp_144 = 2131165389;

        public static final int dp_145 = 2131165390;

        public static final int dp_146 = 2131165391;

        public static final int dp_147 = 2131165392;

        public static final int dp_148 = 2131165393;

        public static final int dp_149 = 2131165394;

        public static final int dp_15 = 2131165395;

        public static final int dp_150 = 2131165396;

        public static final int dp_151 = 2131165397;

        public static final int dp_152 = 2131165398;

        public static final int dp_153 = 2131165399;

        public static final int dp_154 = 2131165400;

        public static final int dp_155 = 2131165401;

        public static final int dp_156 = 2131165402;

        public static final int dp_157 = 2131165403;

        public static final int dp_158 = 2131165404;

        public static final int dp_159 = 2131165405;

        public static final int dp_16 = 2131165406;

        public static final int dp_160 = 2131165407;

        public static final int dp_161 = 2131165408;

        public static final int dp_162 = 2131165409;

        public static final int dp_163 = 2131165410;

        public static final int dp_164 = 2131165411;

        public static final int dp_165 = 2131165412;

        public static final int dp_166 = 2131165413;

        public static final int dp_167 = 2131165414;

        public static final int dp_168 = 2131165415;

        public static final int dp_169 = 2131165416;

        public static final int dp_17 = 2131165417;

        public static final int dp_170 = 2131165418;

        public static final int dp_171 = 2131165419;

        public static final int dp_172 = 2131165420;

        public static final int dp_173 = 2131165421;

        public static final int dp_174 = 2131165422;

        public static final int dp_175 = 2131165423;

        public static final int dp_176 = 2131165424;

        public static final int dp_177 = 2131165425;

        public static final int dp_178 = 2131165426;

        public static final int dp_179 = 2131165427;

        public static final int dp_18 = 2131165428;

        public static final int dp_180 = 2131165429;

        public static final int dp_181 = 2131165430;

        public static final int dp_182 = 2131165431;

        public static final int dp_183 = 2131165432;

        public static final int dp_184 = 2131165433;

        public static final int dp_185 = 2131165434;

        public static final int dp_186 = 2131165435;

        public static final int dp_187 = 2131165436;

        public static final int dp_188 = 2131165437;

        public static final int dp_189 = 2131165438;

        public static final int dp_19 = 2131165439;

        public static final int dp_190 = 2131165440;

        public static final int dp_191 = 2131165441;

        public static final int dp_191_25 = 2131165442;

        public static final int dp_192 = 2131165443;

        public static final int dp_193 = 2131165444;

        public static final int dp_194 = 2131165445;

        public static final int dp_195 = 2131165446;

        public static final int dp_196 = 2131165447;

        public static final int dp_197 = 2131165448;

        public static final int dp_198 = 2131165449;

        public static final int dp_199 = 2131165450;

        /**
         * Comes after dp_199 and before dp_2 because '_' sorts after the digits here. Its ID falls
         * between theirs.
         */
        public static final int dp_1_5 = 2131165451;

        public static final int dp_2 = 2131165452;

        public static final int dp_20 = 2131165453;

        public static final int dp_200 = 2131165454;

        public static final int dp_201 = 2131165455;

        public static final int dp_202 = 2131165456;

        public static final int dp_203 = 2131165457;

        public static final int dp_204 = 2131165458;

        public static final int dp_205 = 2131165459;

        public static final int dp_206 = 2131165460;

        public static final int dp_207 = 2131165461;

        public static final int dp_208 = 2131165462;

        public static final int dp_209 = 2131165463;

        public static final int dp_21 = 2131165464;

        public static final int dp_210 = 2131165465;

        public static final int dp_211 = 2131165466;

        public static final int dp_212 = 2131165467;

        public static final int dp_213 = 2131165468;

        public static final int dp_214 = 2131165469;

        public static final int dp_215 = 2131165470;

        public static final int dp_216 = 2131165471;

        public static final int dp_217 = 2131165472;

        public static final int dp_218 = 2131165473;

        public static final int dp_219 = 2131165474;

        public static final int dp_22 = 2131165475;

        public static final int dp_220 = 2131165476;

        public static final int dp_221 = 2131165477;

        public static final int dp_222 = 2131165478;

        public static final int dp_223 = 2131165479;

        public static final int dp_224 = 2131165480;

        public static final int dp_225 = 2131165481;

        public static final int dp_226 = 2131165482;

        public static final int dp_227 = 2131165483;

        public static final int dp_228 = 2131165484;

        public static final int dp_229 = 2131165485;

        public static final int dp_23 = 2131165486;

        public static final int dp_230 = 2131165487;

        public static final int dp_231 = 2131165488;

        public static final int dp_232 = 2131165489;

        public static final int dp_233 = 2131165490;

        public static final int dp_234 = 2131165491;

        public static final int dp_235 = 2131165492;

        public static final int dp_236 = 2131165493;

        public static final int dp_237 = 2131165494;

        public static final int dp_238 = 2131165495;

        public static final int dp_239 = 2131165496;

        public static final int dp_24 = 2131165497;

        public static final int dp_240 = 2131165498;

        public static final int dp_241 = 2131165499;

        public static final int dp_242 = 2131165500;

        public static final int dp_243 = 2131165501;

        public static final int dp_244 = 2131165502;

        public static final int dp_245 = 2131165503;

        public static final int dp_246 = 2131165504;

        public static final int dp_247 = 2131165505;

        public static final int dp_248 = 2131165506;

        public static final int dp_249 = 2131165507;

        public static final int dp_25 = 2131165508;

        public static final int dp_250 = 2131165509;

        public static final int dp_251 = 2131165510;

        public static final int dp_252 = 2131165511;

        public static final int dp_253 = 2131165512;

        public static final int dp_254 = 2131165513;

        public static final int dp_255 = 2131165514;

        public static final int dp_256 = 2131165515;

        public static final int dp_257 = 2131165516;

        public static final int dp_258 = 2131165517;

        public static final int dp_259 = 2131165518;

        public static final int dp_26 = 2131165519;

        public static final int dp_260 = 2131165520;

        public static final int dp_261 = 2131165521;

        public static final int dp_262 = 2131165522;

        public static final int dp_263 = 2131165523;

        public static final int dp_264 = 2131165524;

        public static final int dp_265 = 2131165525;

        public static final int dp_266 = 2131165526;

        public static final int dp_267 = 2131165527;

        public static final int dp_268 = 2131165528;

        public static final int dp_269 = 2131165529;

        public static final int dp_27 = 2131165530;

        public static final int dp_270 = 2131165531;

        public static final int dp_271 = 2131165532;

        public static final int dp_272 = 2131165533;

        public static final int dp_273 = 2131165534;

        public static final int dp_274 = 2131165535;

        public static final int dp_275 = 2131165536;

        public static final int dp_276 = 2131165537;

        public static final int dp_277 = 2131165538;

        public static final int dp_278 = 2131165539;

        public static final int dp_279 = 2131165540;

        public static final int dp_28 = 2131165541;

        public static final int dp_280 = 2131165542;

        public static final int dp_281 = 2131165543;

        public static final int dp_282 = 2131165544;

        public static final int dp_283 = 2131165545;

        public static final int dp_284 = 2131165546;

        public static final int dp_285 = 2131165547;

        public static final int dp_286 = 2131165548;

        public static final int dp_287 = 2131165549;

        public static final int dp_288 = 2131165550;

        public static final int dp_289 = 2131165551;

        public static final int dp_29 = 2131165552;

        public static final int dp_290 = 2131165553;

        public static final int dp_291 = 2131165554;

        public static final int dp_292 = 2131165555;

        public static final int dp_293 = 2131165556;

        public static final int dp_294 = 2131165557;

        public static final int dp_295 = 2131165558;

        public static final int dp_296 = 2131165559;

        public static final int dp_297 = 2131165560;

        public static final int dp_298 = 2131165561;

        public static final int dp_299 = 2131165562;

        /**
         * Comes after dp_299 for the same name-order reason as dp_1_5.
         */
        public static final int dp_2_5 = 2131165563;

        public static final int dp_3 = 2131165564;

        public static final int dp_30 = 2131165565;

        public static final int dp_300 = 2131165566;

        public static final int dp_301 = 2131165567;

        public static final int dp_302 = 2131165568;

        public static final int dp_303 = 2131165569;

        public static final int dp_304 = 2131165570;

        public static final int dp_305 = 2131165571;

        public static final int dp_306 = 2131165572;

        public static final int dp_307 = 2131165573;

        public static final int dp_308 = 2131165574;

        public static final int dp_309 = 2131165575;

        public static final int dp_31 = 2131165576;

        public static final int dp_310 = 2131165577;

        public static final int dp_311 = 2131165578;

        public static final int dp_312 = 2131165579;

        public static final int dp_313 = 2131165580;

        public static final int dp_314 = 2131165581;

        public static final int dp_315 = 2131165582;

        public static final int dp_316 = 2131165583;

        public static final int dp_317 = 2131165584;

        public static final int dp_318 = 2131165585;

        public static final int dp_319 = 2131165586;

        public static final int dp_32 = 2131165587;

        public static final int dp_320 = 2131165588;

        public static final int dp_321 = 2131165589;

        public static final int dp_322 = 2131165590;

        public static final int dp_323 = 2131165591;

        public static final int dp_324 = 2131165592;

        public static final int dp_325 = 2131165593;

        public static final int dp_326 = 2131165594;

        public static final int dp_327 = 2131165595;

        public static final int dp_328 = 2131165596;

        public static final int dp_329 = 2131165597;

        public static final int dp_33 = 2131165598;

        public static final int dp_330 = 2131165599;

        public static final int dp_331 = 2131165600;

        public static final int dp_332 = 2131165601;

        public static final int dp_333 = 2131165602;

        public static final int dp_334 = 2131165603;

        public static final int dp_335 = 2131165604;

        public static final int dp_336 = 2131165605;

        public static final int dp_337 = 2131165606;

        public static final int dp_338 = 2131165607;

        public static final int dp_339 = 2131165608;

        public static final int dp_34 = 2131165609;

        public static final int dp_340 = 2131165610;

        public static final int dp_341 = 2131165611;

        public static final int dp_342 = 2131165612;

        public static final int dp_343 = 2131165613;

        public static final int dp_344 = 2131165614;

        public static final int dp_345 = 2131165615;

        public static final int dp_346 = 2131165616;

        public static final int dp_347 = 2131165617;

        public static final int dp_348 = 2131165618;

        public static final int dp_349 = 2131165619;

        public static final int dp_35 = 2131165620;

        public static final int dp_350 = 2131165621;

        public static final int dp_351 = 2131165622;

        public static final int dp_352 = 2131165623;

        public static final int dp_353 = 2131165624;

        public static final int dp_354 = 2131165625;

        public static final int dp_355 = 2131165626;

        public static final int dp_356 = 2131165627;

        public static final int dp_357 = 2131165628;

        public static final int dp_358 = 2131165629;

        public static final int dp_359 = 2131165630;

        public static final int dp_36 = 2131165631;

        public static final int dp_360 = 2131165632;

        public static final int dp_365 = 2131165633;

        public static final int dp_37 = 2131165634;

        public static final int dp_370 = 2131165635;

        public static final int dp_371 = 2131165636;

        public static final int dp_372 = 2131165637;

        public static final int dp_373 = 2131165638;

        public static final int dp_374 = 2131165639;

        public static final int dp_375 = 2131165640;

        public static final int dp_376 = 2131165641;

        public static final int dp_377 = 2131165642;

        public static final int dp_378 = 2131165643;

        public static final int dp_379 = 2131165644;

        public static final int dp_38 = 2131165645;

        public static final int dp_39 = 2131165646;

        public static final int dp_3_5 = 2131165647;

        public static final int dp_4 = 2131165648;

        public static final int dp_40 = 2131165649;

        public static final int dp_400 = 2131165650;

        public static final int dp_401 = 2131165651;

        public static final int dp_402 = 2131165652;

        public static final int dp_403 = 2131165653;

        public static final int dp_404 = 2131165654;

        public static final int dp_405 = 2131165655;

        public static final int dp_406 = 2131165656;

        public static final int dp_407 = 2131165657;

        public static final int dp_408 = 2131165658;

        public static final int dp_409 = 2131165659;

        public static final int dp_41 = 2131165660;

        public static final int dp_410 = 2131165661;

        public static final int dp_411 = 2131165662;

        public static final int dp_412 = 2131165663;

        public static final int dp_413 = 2131165664;

        public static final int dp_414 = 2131165665;

        public static final int dp_415 = 2131165666;

        public static final int dp_416 = 2131165667;

        public static final int dp_417 = 2131165668;

        public static final int dp_418 = 2131165669;

        public static final int dp_419 = 2131165670;

        public static final int dp_42 = 2131165671;

        public static final int dp_420 = 2131165672;

        public static final int dp_421 = 2131165673;

        public static final int dp_422 = 2131165674;

        public static final int dp_423 = 2131165675;

        public static final int dp_424 = 2131165676;

        public static final int dp_425 = 2131165677;

        public static final int dp_426 = 2131165678;

        public static final int dp_427 = 2131165679;

        public static final int dp_428 = 2131165680;

        public static final int dp_429 = 2131165681;

        public static final int dp_43 = 2131165682;

        public static final int dp_430 = 2131165683;

        public static final int dp_44 = 2131165684;

        public static final int dp_45 = 2131165685;

        public static final int dp_46 = 2131165686;

        public static final int dp_47 = 2131165687;

        public static final int dp_472 = 2131165688;

        public static final int dp_48 = 2131165689;

        public static final int dp_49 = 2131165690;

        public static final int dp_4_5 = 2131165691;

        public static final int dp_5 = 2131165692;

        public static final int dp_50 = 2131165693;

        public static final int dp_500 = 2131165694;

        public static final int dp_51 = 2131165695;

        public static final int dp_52 = 2131165696;

        public static final int dp_53 = 2131165697;

        public static final int dp_54 = 2131165698;

        public static final int dp_55 = 2131165699;

        public static final int dp_56 = 2131165700;

        public static final int dp_57 = 2131165701;

        public static final int dp_58 = 2131165702;

        public static final int dp_59 = 2131165703;

        public static final int dp_6 = 2131165704;

        public static final int dp_60 = 2131165705;

        public static final int dp_600 = 2131165706;

        public static final int dp_61 = 2131165707;

        public static final int dp_62 = 2131165708;

        public static final int dp_63 = 2131165709;

        public static final int dp_64 = 2131165710;

        public static final int dp_640 = 2131165711;

        public static final int dp_65 = 2131165712;

        public static final int dp_66 = 2131165713;

        public static final int dp_67 = 2131165714;

        public static final int dp_68 = 2131165715;

        public static final int dp_69 = 2131165716;

        public static final int dp_7 = 2131165717;

        public static final int dp_70 = 2131165718;

        public static final int dp_71 = 2131165719;

        public static final int dp_72 = 2131165720;

        public static final int dp_720 = 2131165721;

        public static final int dp_73 = 2131165722;

        public static final int dp_74 = 2131165723;

        public static final int dp_75 = 2131165724;

        public static final int dp_76 = 2131165725;

        public static final int dp_77 = 2131165726;

        public static final int dp_78 = 2131165727;

        public static final int dp_79 = 2131165728;

        public static final int dp_7_5 = 2131165729;

        public static final int dp_8 = 2131165730;

        public static final int dp_80 = 2131165731;

        public static final int dp_81 = 2131165732;

        public static final int dp_82 = 2131165733;

        public static final int dp_83 = 2131165734;

        public static final int dp_84 = 2131165735;

        public static final int dp_85 = 2131165736;

        public static final int dp_86 = 2131165737;

        public static final int dp_87 = 2131165738;

        public static final int dp_88 = 2131165739;

        public static final int dp_89 = 2131165740;

        public static final int dp_9 = 2131165741;

        public static final int dp_90 = 2131165742;

        public static final int dp_91 = 2131165743;

        public static final int dp_92 = 2131165744;

        public static final int dp_93 = 2131165745;

        public static final int dp_94 = 2131165746;

        public static final int dp_95 = 2131165747;

        public static final int dp_96 = 2131165748;

        public static final int dp_97 = 2131165749;

        public static final int dp_98 = 2131165750;

        public static final int dp_99 = 2131165751;

        /**
         * The dp_m_ names sort after every digit-led dp_ name, so they hold the highest dp_ IDs.
         */
        public static final int dp_m_1 = 2131165752;

        public static final int dp_m_10 = 2131165753;

        public static final int dp_m_12 = 2131165754;

        public static final int dp_m_2 = 2131165755;

        public static final int dp_m_20 = 2131165756;

        public static final int dp_m_30 = 2131165757;

        public static final int dp_m_5 = 2131165758;

        public static final int dp_m_60 = 2131165759;

        public static final int dp_m_8 = 2131165760;

        /**
         * The sp_ block continues in name order. sp_10 precedes sp_6 because '1' sorts before '6'.
         */
        public static final int sp_10 = 2131166183;

        public static final int sp_11 = 2131166184;

        public static final int sp_12 = 2131166185;

        public static final int sp_13 = 2131166186;

        public static final int sp_14 = 2131166187;

        public static final int sp_15 = 2131166188;

        public static final int sp_16 = 2131166189;

        public static final int sp_17 = 2131166190;

        public static final int sp_18 = 2131166191;

        public static final int sp_19 = 2131166192;

        public static final int sp_20 = 2131166193;

        public static final int sp_21 = 2131166194;

        public static final int sp_22 = 2131166195;

        public static final int sp_23 = 2131166196;

        public static final int sp_24 = 2131166197;

        public static final int sp_25 = 2131166198;

        public static final int sp_28 = 2131166199;

        public static final int sp_30 = 2131166200;

        public static final int sp_32 = 2131166201;

        public static final int sp_34 = 2131166202;

        public static final int sp_36 = 2131166203;

        public static final int sp_38 = 2131166204;

        public static final int sp_40 = 2131166205;

        public static final int sp_42 = 2131166206;

        public static final int sp_48 = 2131166207;

        public static final int sp_6 = 2131166208;

        public static final int sp_7 = 2131166209;

        public static final int sp_8 = 2131166210;

        public static final int sp_9 = 2131166211;
    }

    /**
     * Drawable resource IDs. Only the city picker entry is a compile-time constant. The title bar
     * entries are set in the static block and read at run time.
     */
    public static final class drawable {

        private drawable() {}

        public static final int city_picker_selector_item_bg = 2131230876;

        public static final int ui_title_bar_arrows_left_black;

        public static final int ui_title_bar_arrows_left_white;

        public static final int ui_title_bar_drawable_placeholder;

        static {
            // These three are consecutive IDs and are assigned together.
            ui_title_bar_arrows_left_black = 2131231068;
            ui_title_bar_arrows_left_white = 2131231069;
            ui_title_bar_drawable_placeholder = 2131231070;
        }
    }

    /**
     * View IDs for findViewById and for layout lookups. findViewById returns null when no view in
     * the searched hierarchy carries the ID, so callers must handle that case.
     */
    public static final class id {

        private id() {}

        /**
         * Static-block field. Switch statements cannot use it as a case label, unlike inline ones
         * such as asterisk.
         */
        public static final int _ll_temp;

        public static final int area_tv;

        /**
         * An inline compile-time constant, copied into callers at compile time.
         */
        public static final int asterisk = 2131296352;

        public static final int attachPopupContainer;

        public static final int bold = 2131296373;

        public static final int bottomPopupContainer;

        public static final int box = 2131296380;

        public static final int bubbleContainer;

        public static final int centerPopupContainer;

        public static final int check_view;

        public static final int circle = 2131296434;

        public static final int city_tv;

        public static final int close_iv;

        public static final int container;

        public static final int dpv_day;

        public static final int dpv_hour;

        public static final int dpv_minute;

        public static final int dpv_month;

        public static final int dpv_year;

        public static final int drawerContentContainer;

        public static final int drawerLayout;

        public static final int end = 2131296522;

        public static final int et_input;

        public static final int fullPopupContainer;

        public static final int horizontal = 2131296630;

        public static final int imageview;

        public static final int item_root = 2131296663;

        public static final int iv_image;

        public static final int light = 2131296709;

        public static final int line;

        public static final int loadProgress;

        public static final int loadview;

        public static final int marquee = 2131296736;

        public static final int middle = 2131296763;

        public static final int night = 2131296806;

        public static final int none = 2131296812;

        public static final int normal = 2131296813;

        public static final int pager;

        public static final int photoViewContainer;

        public static final int placeholderView;

        public static final int plaintext = 2131296844;

        public static final int positionPopupContainer;

        public static final int province_tv;

        public static final int rect = 2131296868;

        public static final int recyclerView;

        public static final int ripple = 2131296884;

        public static final int rv;

        public static final int scroll_view = 2131296933;

        public static final int start = 2131296993;

        public static final int textview;

        public static final int title_tv;

        public static final int town_tv;

        public static final int transparent = 2131297076;

        public static final int tv_cancel;

        public static final int tv_confirm;

        public static final int tv_content;

        public static final int tv_hour_unit;

        public static final int tv_minute_unit;

        public static final int tv_pager_indicator;

        public static final int tv_save;

        public static final int tv_text;

        public static final int tv_title;

        public static final int vertical = 2131297291;

        public static final int vv_divider;

        public static final int xpopup_divider;

        public static final int xpopup_divider1;

        public static final int xpopup_divider2;

        static {
            // Assigned once at class initialization. Touching any of these fields runs this whole
            // block first.
            _ll_temp = 2131296285;
            area_tv = 2131296350;
            attachPopupContainer = 2131296354;
            bottomPopupContainer = 2131296376;
            bubbleContainer = 2131296401;
            centerPopupContainer = 2131296411;
            check_view = 2131296424;
            city_tv = 2131296436;
            close_iv = 2131296443;
            container = 2131296455;
            dpv_day = 2131296498;
            dpv_hour = 2131296499;
            dpv_minute = 2131296500;
            dpv_month = 2131296501;
            dpv_year = 2131296502;
            drawerContentContainer = 2131296509;
            drawerLayout = 2131296510;
            et_input = 2131296547;
            fullPopupContainer = 2131296609;
            imageview = 2131296645;
            iv_image = 2131296677;
            line = 2131296710;
            loadProgress = 2131296731;
            loadview = 2131296732;
            pager = 2131296826;
            photoViewContainer = 2131296841;
            placeholderView = 2131296843;
            positionPopupContainer = 2131296848;
            province_tv = 2131296854;
            recyclerView = 2131296871;
            rv = 2131296897;
            textview = 2131297051;
            title_tv = 2131297061;
            town_tv = 2131297068;
            tv_cancel = 2131297095;
            tv_confirm = 2131297124;
            tv_content = 2131297126;
            tv_hour_unit = 2131297155;
            tv_minute_unit = 2131297180;
            tv_pager_indicator = 2131297191;
            tv_save = 2131297223;
            tv_text = 2131297253;
            tv_title = 2131297255;
            vv_divider = 2131297314;
            xpopup_divider = 2131297327;
            xpopup_divider1 = 2131297328;
            xpopup_divider2 = 2131297329;
        }
    }

    /**
     * Layout resource IDs for inflation. Only _xpopup_divider is inline. The rest are run-time
     * fields set below.
     */
    public static final class layout {

        private layout() {}

        public static final int _xpopup_adapter_text;

        public static final int _xpopup_adapter_text_match;

        public static final int _xpopup_attach_impl_list;

        public static final int _xpopup_attach_popup_view;

        public static final int _xpopup_bottom_impl_list;

        public static final int _xpopup_bottom_popup_view;

        public static final int _xpopup_bubble_attach_popup_view;

        public static final int _xpopup_center_impl_confirm;

        public static final int _xpopup_center_impl_list;

        public static final int _xpopup_center_impl_loading;

        public static final int _xpopup_center_popup_view;

        /**
         * Falls between _xpopup_center_popup_view and _xpopup_drawer_popup_view in both name and
         * number.
         */
        public static final int _xpopup_divider = 2131492881;

        public static final int _xpopup_drawer_popup_view;

        public static final int _xpopup_fullscreen_popup_view;

        public static final int _xpopup_image_viewer_popup_view;

        public static final int _xpopup_partshadow_popup_view;

        public static final int _xpopup_position_popup_view;

        public static final int city_picker_dialog;

        public static final int dialog_date_picker;

        public static final int item_city_picker;

        static {
            // The sequence has gaps, for example 2131492866 and 2131492869 are absent. Nothing
            // here assumes consecutive layout IDs.
            _xpopup_adapter_text = 2131492864;
            _xpopup_adapter_text_match = 2131492865;
            _xpopup_attach_impl_list = 2131492867;
            _xpopup_attach_popup_view = 2131492868;
            _xpopup_bottom_impl_list = 2131492870;
            _xpopup_bottom_popup_view = 2131492873;
            _xpopup_bubble_attach_popup_view = 2131492874;
            _xpopup_center_impl_confirm = 2131492875;
            _xpopup_center_impl_list = 2131492877;
            _xpopup_center_impl_loading = 2131492878;
            _xpopup_center_popup_view = 2131492880;
            _xpopup_drawer_popup_view = 2131492882;
            _xpopup_fullscreen_popup_view = 2131492883;
            _xpopup_image_viewer_popup_view = 2131492884;
            _xpopup_partshadow_popup_view = 2131492885;
            _xpopup_position_popup_view = 2131492886;
            city_picker_dialog = 2131492971;
            dialog_date_picker = 2131492995;
            item_city_picker = 2131493013;
        }
    }

    /**
     * Mipmap resource IDs. These are a separate group from drawable, so a mipmap ID passed to a
     * drawable-only lookup does not match by name.
     */
    public static final class mipmap {

        private mipmap() {}

        public static final int city_picker_close = 2131623938;

        public static final int city_picker_ic = 2131623939;

        public static final int icon_calendar_left;

        public static final int icon_calendar_right;

        static {
            // The left and right calendar icons are consecutive and are assigned together.
            icon_calendar_left = 2131623956;
            icon_calendar_right = 2131623957;
        }
    }

    /**
     * String resource IDs for getString and similar lookups.
     */
    public static final class string {

        private string() {}

        public static final int app_name = 2131820613;

        public static final int bar_string_placeholder;

        public static final int cancel = 2131820687;

        public static final int confirm = 2131820870;

        public static final int current_date = 2131820895;

        public static final int current_time = 2131820897;

        public static final int day = 2131820902;

        public static final int hour = 2131821016;

        public static final int minute = 2131821176;

        public static final int month = 2131821183;

        public static final int select_date = 2131821467;

        public static final int select_time = 2131821468;

        public static final int string_choose;

        /**
         * Distinct from attr.title and from styleable TitleBar_title, which is an index of 34 and
         * not an ID at all.
         */
        public static final int title = 2131821605;

        public static final int xpopup_cancel = 2131821681;

        public static final int xpopup_image_not_exist;

        public static final int xpopup_ok = 2131821683;

        public static final int xpopup_save = 2131821684;

        public static final int xpopup_saved_fail;

        public static final int xpopup_saved_to_gallery;

        public static final int year = 2131821687;

        static {
            // Run-time fields. Their values sit among the inline ones in the same numeric range.
            bar_string_placeholder = 2131820668;
            string_choose = 2131821522;
            xpopup_image_not_exist = 2131821682;
            xpopup_saved_fail = 2131821685;
            xpopup_saved_to_gallery = 2131821686;
        }
    }

    /**
     * Style and theme resource IDs.
     */
    public static final class style {

        private style() {}

        public static final int AppTheme = 2131886092;

        public static final int TitleBarDefaultStyle;

        public static final int _XPopup_TransparentDialog;

        public static final int city_picker_dialogAnimation = 2131887152;

        public static final int city_picker_dialog_style = 2131887153;

        public static final int date_picker_dialog = 2131887154;

        public static final int date_picker_dialog2;

        static {
            // TitleBarDefaultStyle is not a compile-time constant, so it is read when this class
            // initializes.
            TitleBarDefaultStyle = 2131886799;
            _XPopup_TransparentDialog = 2131887148;
            date_picker_dialog2 = 2131887155;
        }
    }

    /**
     * Attribute index tables. Each XYZ_name int is a position within the int[] named XYZ. A
     * TypedArray obtained with that array as the attribute set stores the value of XYZ[i] at index
     * i. The indices and array order must therefore change together.
     */
    public static final class styleable {

        private styleable() {}

        /**
         * Index 0 of CalendarView, whose entry equals attr.checkDayCircleColor (2130968750).
         */
        public static final int CalendarView_checkDayCircleColor;

        public static final int CalendarView_checkDayIntervalColor;

        public static final int CalendarView_checkDayTextCircleColor;

        public static final int CalendarView_checkDayTextSize;

        public static final int CalendarView_circleRadius;

        public static final int CalendarView_disableTextColor;

        public static final int CalendarView_iconHeight;

        public static final int CalendarView_iconWidth;

        public static final int CalendarView_initDay;

        public static final int CalendarView_initMonth;

        public static final int CalendarView_initYear;

        public static final int CalendarView_intervalShape;

        public static final int CalendarView_isInterval;

        public static final int CalendarView_lastMonthDayIcon;

        public static final int CalendarView_lastMonthDayTextColor;

        public static final int CalendarView_monthDayTextSize;

        public static final int CalendarView_monthMode;

        /**
         * The only inline index in this class, so callers compile the literal 17 into their code.
         * Reordering CalendarView without recompiling those callers makes them read another
         * attribute. Index 17 is deliberately absent from the static block.
         */
        public static final int CalendarView_nextMonthDayIcon = 17;

        public static final int CalendarView_nextMonthDayTextColor;

        public static final int CalendarView_nowDayCircleColor;

        public static final int CalendarView_nowMonthDayTextColor;

        public static final int CalendarView_showToday;

        public static final int CalendarView_todayText;

        public static final int CalendarView_todayTextColor;

        public static final int CalendarView_weekTextColor;

        public static final int CalendarView_weekTextSize;

        public static final int CalendarView_yearMonthTextColor;

        public static final int CalendarView_yearMonthTextSize;

        public static final int CalendarView_yearMonthTextStyle;

        /**
         * Index 0 of CodeInputView. Indices restart at 0 for each array.
         */
        public static final int CodeInputView_content_maxLength;

        public static final int CodeInputView_view_asterisk;

        public static final int CodeInputView_view_borderColor;

        public static final int CodeInputView_view_borderStyle;

        public static final int CodeInputView_view_haveInputBorderColor;

        public static final int CodeInputView_view_pwdColor;

        public static final int CodeInputView_view_pwdStyle;

        public static final int CodeInputView_view_radius;

        public static final int CodeInputView_view_spacing;

        public static final int CodeInputView_view_strokeWidth;

        /**
         * Index 0 of EasyEditText, whose entry equals attr.boxBackgroundColor (2130968711).
         */
        public static final int EasyEditText_boxBackgroundColor;

        public static final int EasyEditText_boxFocusStrokeColor;

        public static final int EasyEditText_boxNum;

        public static final int EasyEditText_boxRadius;

        public static final int EasyEditText_boxStrokeColor;

        public static final int EasyEditText_boxStrokeWidth;

        public static final int EasyEditText_boxWidth;

        public static final int EasyEditText_ciphertext;

        public static final int EasyEditText_textColor;

        public static final int EasyEditText_textSize;

        /**
         * Index 0 of TitleBar, which holds the framework attribute android.R.attr.background
         * rather than an ID from this file.
         */
        public static final int TitleBar_android_background;

        public static final int TitleBar_barStyle;

        public static final int TitleBar_childVerticalPadding;

        public static final int TitleBar_leftBackground;

        public static final int TitleBar_leftForeground;

        public static final int TitleBar_leftHorizontalPadding;

        public static final int TitleBar_leftIcon;

        public static final int TitleBar_leftIconGravity;

        public static final int TitleBar_leftIconHeight;

        public static final int TitleBar_leftIconPadding;

        public static final int TitleBar_leftIconTint;

        public static final int TitleBar_leftIconWidth;

        public static final int TitleBar_leftTitle;

        public static final int TitleBar_leftTitleColor;

        public static final int TitleBar_leftTitleOverflowMode;

        public static final int TitleBar_leftTitleSize;

        public static final int TitleBar_leftTitleStyle;

        public static final int TitleBar_lineDrawable;

        public static final int TitleBar_lineSize;

        public static final int TitleBar_lineVisible;

        public static final int TitleBar_rightBackground;

        public static final int TitleBar_rightForeground;

        public static final int TitleBar_rightHorizontalPadding;

        public static final int TitleBar_rightIcon;

        public static final int TitleBar_rightIconGravity;

        public static final int TitleBar_rightIconHeight;

        public static final int TitleBar_rightIconPadding;

        public static final int TitleBar_rightIconTint;

        public static final int TitleBar_rightIconWidth;

        public static final int TitleBar_rightTitle;

        public static final int TitleBar_rightTitleColor;

        public static final int TitleBar_rightTitleOverflowMode;

        public static final int TitleBar_rightTitleSize;

        public static final int TitleBar_rightTitleStyle;

        /**
         * Index 34 of TitleBar. The entry there is 2130969818, the same as attr.title.
         */
        public static final int TitleBar_title;

        public static final int TitleBar_titleColor;

        public static final int TitleBar_titleGravity;

        public static final int TitleBar_titleHorizontalPadding;

        public static final int TitleBar_titleIcon;

        public static final int TitleBar_titleIconGravity;

        public static final int TitleBar_titleIconHeight;

        public static final int TitleBar_titleIconPadding;

        public static final int TitleBar_titleIconTint;

        public static final int TitleBar_titleIconWidth;

        public static final int TitleBar_titleOverflowMode;

        public static final int TitleBar_titleSize;

        public static final int TitleBar_titleStyle;

        /**
         * Holds 29 entries, so valid CalendarView_ indices run from 0 to 28.
         */
        public static final int[] CalendarView;

        /**
         * Holds 10 entries, so valid CodeInputView_ indices run from 0 to 9.
         */
        public static final int[] CodeInputView;

        /**
         * Holds 10 entries, so valid EasyEditText_ indices run from 0 to 9.
         */
        public static final int[] EasyEditText;

        /**
         * Holds 47 entries, so valid TitleBar_ indices run from 0 to 46.
         */
        public static final int[] TitleBar;

        static {
            // Indices are plain positions. Each must equal the slot of its attr ID in the array
            // built at the end of this block.
            CalendarView_checkDayCircleColor = 0;
            CalendarView_checkDayIntervalColor = 1;
            CalendarView_checkDayTextCircleColor = 2;
            CalendarView_checkDayTextSize = 3;
            CalendarView_circleRadius = 4;
            CalendarView_disableTextColor = 5;
            CalendarView_iconHeight = 6;
            CalendarView_iconWidth = 7;
            CalendarView_initDay = 8;
            CalendarView_initMonth = 9;
            CalendarView_initYear = 10;
            CalendarView_intervalShape = 11;
            CalendarView_isInterval = 12;
            CalendarView_lastMonthDayIcon = 13;
            CalendarView_lastMonthDayTextColor = 14;
            CalendarView_monthDayTextSize = 15;
            CalendarView_monthMode = 16;
            // Skips 17 because CalendarView_nextMonthDayIcon is already set where it is declared.
            // A blank final may be assigned only once.
            CalendarView_nextMonthDayTextColor = 18;
            CalendarView_nowDayCircleColor = 19;
            CalendarView_nowMonthDayTextColor = 20;
            CalendarView_showToday = 21;
            CalendarView_todayText = 22;
            CalendarView_todayTextColor = 23;
            CalendarView_weekTextColor = 24;
            CalendarView_weekTextSize = 25;
            CalendarView_yearMonthTextColor = 26;
            CalendarView_yearMonthTextSize = 27;
            CalendarView_yearMonthTextStyle = 28;
            // CodeInputView indices follow attr order: content_maxLength first, then the view_
            // attributes.
            CodeInputView_content_maxLength = 0;
            CodeInputView_view_asterisk = 1;
            CodeInputView_view_borderColor = 2;
            CodeInputView_view_borderStyle = 3;
            CodeInputView_view_haveInputBorderColor = 4;
            CodeInputView_view_pwdColor = 5;
            CodeInputView_view_pwdStyle = 6;
            CodeInputView_view_radius = 7;
            CodeInputView_view_spacing = 8;
            CodeInputView_view_strokeWidth = 9;
            EasyEditText_boxBackgroundColor = 0;
            EasyEditText_boxFocusStrokeColor = 1;
            EasyEditText_boxNum = 2;
            EasyEditText_boxRadius = 3;
            EasyEditText_boxStrokeColor = 4;
            EasyEditText_boxStrokeWidth = 5;
            EasyEditText_boxWidth = 6;
            EasyEditText_ciphertext = 7;
            EasyEditText_textColor = 8;
            EasyEditText_textSize = 9;
            // The framework background attribute takes index 0. Every custom TitleBar attribute is
            // therefore one slot higher than its position among the custom attrs alone.
            TitleBar_android_background = 0;
            TitleBar_barStyle = 1;
            TitleBar_childVerticalPadding = 2;
            TitleBar_leftBackground = 3;
            TitleBar_leftForeground = 4;
            TitleBar_leftHorizontalPadding = 5;
            TitleBar_leftIcon = 6;
            TitleBar_leftIconGravity = 7;
            TitleBar_leftIconHeight = 8;
            TitleBar_leftIconPadding = 9;
            TitleBar_leftIconTint = 10;
            TitleBar_leftIconWidth = 11;
            TitleBar_leftTitle = 12;
            TitleBar_leftTitleColor = 13;
            TitleBar_leftTitleOverflowMode = 14;
            TitleBar_leftTitleSize = 15;
            TitleBar_leftTitleStyle = 16;
            TitleBar_lineDrawable = 17;
            TitleBar_lineSize = 18;
            TitleBar_lineVisible = 19;
            TitleBar_rightBackground = 20;
            TitleBar_rightForeground = 21;
            TitleBar_rightHorizontalPadding = 22;
            TitleBar_rightIcon = 23;
            TitleBar_rightIconGravity = 24;
            TitleBar_rightIconHeight = 25;
            TitleBar_rightIconPadding = 26;
            TitleBar_rightIconTint = 27;
            TitleBar_rightIconWidth = 28;
            TitleBar_rightTitle = 29;
            TitleBar_rightTitleColor = 30;
            TitleBar_rightTitleOverflowMode = 31;
            TitleBar_rightTitleSize = 32;
            TitleBar_rightTitleStyle = 33;
            TitleBar_title = 34;
            TitleBar_titleColor = 35;
            TitleBar_titleGravity = 36;
            TitleBar_titleHorizontalPadding = 37;
            TitleBar_titleIcon = 38;
            TitleBar_titleIconGravity = 39;
            TitleBar_titleIconHeight = 40;
            TitleBar_titleIconPadding = 41;
            TitleBar_titleIconTint = 42;
            TitleBar_titleIconWidth = 43;
            TitleBar_titleOverflowMode = 44;
            TitleBar_titleSize = 45;
            TitleBar_titleStyle = 46;
            // Each element equals the attr constant with the same suffix, in index order. For
            // example, element 16 is 2130969404, which is attr.monthMode, and
            // CalendarView_monthMode = 16.
            CalendarView = new int[]{
                2130968750, 2130968751, 2130968752, 2130968753, 2130968790, 2130968940, 2130969120,
                2130969126, 2130969137, 2130969138, 2130969139, 2130969144, 2130969147, 2130969208, 2130969209,
                2130969403, 2130969404, 2130969442, 2130969443, 2130969445, 2130969446, 2130969593, 2130969880,
                2130969881, 2130969959, 2130969960, 2130969971, 2130969972, 2130969973
            };
            // Element 9 is 2130969943, which is attr.view_strokeWidth, matching
            // CodeInputView_view_strokeWidth = 9.
            CodeInputView = new int[]{
                2130968884, 2130969935, 2130969936, 2130969937, 2130969938, 2130969939,
                2130969940, 2130969941, 2130969942, 2130969943
            };
            // Element 2 is 2130968719, which is attr.boxNum, matching EasyEditText_boxNum = 2.
            EasyEditText = new int[]{
                2130968711, 2130968718, 2130968719, 2130968720, 2130968721, 2130968723, 2130968725,
                2130968789, 2130969780, 2130969793
            };
            // Element 0 is a framework attribute and the rest are attr constants. Element 46 is
            // 2130969840, which is attr.titleStyle, matching TitleBar_titleStyle = 46.
            TitleBar = new int[]{
                android.R.attr.background,
                2130968687, 2130968768, 2130969288, 2130969289, 2130969290, 2130969291,
                2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
                2130969300, 2130969301, 2130969305, 2130969307, 2130969309, 2130969521, 2130969522, 2130969523,
                2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531,
                2130969532, 2130969533, 2130969534, 2130969818, 2130969821, 2130969823, 2130969824, 2130969825,
                2130969826, 2130969827, 2130969828, 2130969829, 2130969830, 2130969837, 2130969839, 2130969840
            };
        }
    }
}
