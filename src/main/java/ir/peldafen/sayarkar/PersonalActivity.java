/*
 * Shows a fixed Persian privacy-policy text in a single text view on a portrait-only screen.
 * onCreate inflates the layout, then Cast looks up the text view, then the whole text is built by
 * appending paragraphs to one local String, and that String is set on the view once at the end.
 * The order matters: the lookup only finds the view after the layout is inflated, and the field
 * must be set before the final setText.
 */
package ir.peldafen.sayarkar;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Display-only screen with no input handling; its only state is the text view reference.
 */
public class PersonalActivity extends AppCompatActivity {

    /**
     * Stays null until Cast runs; onCreate reads it only in its last step, after Cast has assigned
     * it.
     */
    AppCompatTextView tvPersonal ;

    /**
     * Builds the full policy text in memory and then sets it, so the view is filled once rather
     * than once per paragraph.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come first so AppCompat can set up the activity before any content view is
        // attached.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds tv_personal_personal; Cast depends on this having run,
        // because findViewById only searches the current content view.
        setContentView(R.layout.activity_personal);
        // If the device is in landscape, this request can recreate the activity; nothing is saved
        // in the Bundle, so the new instance simply rebuilds the same text.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Runs after setContentView and before the text is built, so tvPersonal is ready for the
        // final setText.
        Cast();

        // Opening heading, marked with a leading star like the later contact heading.
        String Personal = "* سیاست نامه حریم خصوصی :" ;
        // Every block below is joined with "\n\n", which shows as a blank line between paragraphs
        // in the TextView. Each + makes a new String; with about a hundred appends run once per
        // onCreate, the cost stays small.
        Personal = Personal + "\n\n" +
                "سیارکار به حریم خصوصی کاربران خود احترام می گذارد و متعهد به حفاظت از " +
                "اطلاعات شخصی است که شما در اختیار آن می گذارید .\n از آنجا که جمع آوری و پردازش " +
                "اطلاعات شخصی بخش غیرقابل اجتنابی در فرآیندهای مبتنی بر تلفن همراه و اینترنت است " +
                "لذا به منظور آگاهی کامل از سیاست و عملکرد سیارکار در این زمینه، مطالعه این سند تحت عنوان " +
                "« سیاست نامه حریم خصوصی » و هر گونه پیام دیگری که در خصوص جمع آوری و پردازش اطلاعات " +
                "توسط سیارکار به حساب کاربری شما ارسال می شود ، ضروری است."  ;

        // Lead-in sentence for the numbered list of contents that follows.
        Personal = Personal + "\n\n" +
                "این سند مشتمل بر موارد ذیل است :" ;

        // Eight numbered entries follow, one per paragraph. The Persian digits are part of the
        // literals, so they show as written whatever the device locale.
        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۱- تغییرات این سند و تکلیف شما به اطلاع رسانی تغییر اطلاعات شخصی" ;
        Personal = Personal + "\n\n" ;
        Personal = Personal + "۲- سایت و خدمات اشخاص ثالث";

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۳- کدام اطلاعات شخصی توسط سیارکار جمع آوری می شوند";

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۴- از اطلاعات شخصی چه استفاده ای می کنیم"  ;

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۵- اطلاعات شخصی در اختیار چه اشخاصی قرار می گیرند"  ;

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۶- امنیت اطلاعات شخصی"  ;

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۷- پرسش ها و درخواست های شما"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۸- شرایط درخواست"  ;

        Personal = Personal + "\n\n" ;
        // Start of the first section, whose heading repeats list entry one. Its body paragraphs
        // follow up to the third-party section.
        Personal = Personal + "تغییرات این سند و تکلیف شما به اطلاع رسانی تغییر اطلاعات شخصی :"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "این سند مطابق با آخرین تغییرات قوانین و مقررات موضوعه کشور تدوین شده و مبیّن کلیه حقوق شما بر اساس قانون تجارت الکترونیکی مصوب ۱۳۸۲، قانون دسترسی و انتشار آزاد به اطلاعات مصوب ۱۳۸۷ و اسناد بین المللی ذی ربط است." ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "این سند ممکن است دستخوش تغییرات و تجدیدنظر شود. لذا توصیه می شود که به منظور اطلاع از تغییرات این سند، برای هر بار ثبت آگهی این سند را مطالعه نمایید. تاریخ به روزرسانی این سند در انتها قید گردیده است. " ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "در صورتی که شما مایل نیستید اطلاعات شخصی شما در اختیار سیارکار قرار گیرد، لطفاً از ثبت آگهی در نرم افزار سیارکار خودداری نمایید." ;
        Personal = Personal + "\n\n" ;
        Personal = Personal + "در مواردی که جمع آوری اطلاعات شخصی شما مطابق با قانون یا به منظور ارائه خدمات توسط سیارکار الزامی باشد، در صورت عدم ارائه اطلاعات مذکور، سیارکار قادر نخواهد بود خدمات مورد درخواست را ارائه نماید و ممکن است راساً نسبت به حذف شما و متعاقباً اطلاع رسانی به شما اقدام نماید." ;




        // Second section heading, matching list entry two. It is followed by a single paragraph.
        Personal = Personal + "\n\n" ;
        Personal = Personal + "سایت و خدمات اشخاص ثالث :"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "آگهی های مندرج در نرم افزار سیارکار حاوی لینک های متعلق به اشخاص ثالث ( اعم از آگهی دهندگان ) است به نحوی که کلیک کردن روی آنها می تواند منجر به جمع آوری اطلاعات شخصی شما شود. توصیه سیارکار این است که علاوه بر این سند و تغییرات آن، سیاست های حفاظت از اطلاعات شخصی ( Privacy Policy ) ( تحت همین نام یا نام های دیگر ) لینک های متعلق به اشخاص ثالث را به دقت مطالعه کنید. سیارکار هیچ مسئولیتی در قبال اطلاعاتی که با اشخاص ثالث به اشتراک می گذارید نخواهد داشت. این امر در مورد مطالب اشخاص ثالث که در سایت یا نرم افزارها مشاهده می کنید و پیشنهادهایی که در رابطه با استفاده از محصولات و خدمات خود دارند، نیز صادق است." ;

        Personal = Personal + "\n\n" ;
        // Third section: what data is collected. It has numbered subsections 3-1 (install and
        // usage data) and 3-2 (personal data), and 3-2 is split further into three items.
        Personal = Personal + "کدام اطلاعات شخصی توسط سیارکار جمع آوری می شوند"  ;

        Personal = Personal + "\n\n" ;
        // Two literals joined with + form one paragraph with no break between them.
        Personal = Personal + "مطابق با قانون تجارت الکترونیکی مصوب ۱۳۸۲ منظور از داده پیام شخصی ( اطلاعات شخصی )، داده پیام های " +
                "مربوط به یک شخص حقیقی مشخص و معین است." ;

        Personal = Personal + "\n\n" ;
        // Subsection 3-1. Its body names the device network states that are collected.
        Personal = Personal + "۳-۱- اطلاعاتی که با نصب و یا استفاده از نرم افزار سیارکار جمع آوری می شوند"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "اطلاعات مربوط به استفاده از خدمات سیارکار و اطلاعات دستگاهی که نرم افزار سیارکار بر روی آن نصب شده است همزمان با نصب نرم افزار بر روی دستگاه شما ( بدون ثبت آگهی ) جمع آوری می شوند. برخی از این اطلاعات عبارتند از:" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "خاموش یا روشن بودن شبکه بی سیم، خاموش یا روشن بودن شبکه دیتا، خاموش یا روشن بودن وضعیت رومینگ ." ;


        Personal = Personal + "\n\n" ;
        // Subsection 3-2. The three items below it carry their own numbering inside the text.
        Personal = Personal + "۳-۲- اطلاعات شخصی"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "اطلاعات شخصی که توسط سیارکار جمع آوری می شوند شامل موارد ذیل است :"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۳-۲-۱- اطلاعاتی که برای ثبت آگهی در سیارکار ضروری است شامل اطلاعات مربوط به هویت نظیر نام ، نام خانوادگی ، اطلاعات مربوط به روش های ارتباط با شما شامل نشانی پستی ، کد پستی، شماره تماس ( اعم از ثابت و موبایل ) و غیره که شما در اختیار سیارکار قرار می دهید ."  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۳-۲-۲- نظراتی که در سیارکار ثبت می نمایید و فهرستی از آگهی های ثبت شده ."  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۳-۲-۳- اطلاعات مربوط به مبادلات مالی نظیر کلیه پرداخت های موفق و ناموفق بابت ثبت آگهی در سیارکار ."  ;


        Personal = Personal + "\n\n" ;
        // Fourth section heading: how the collected data is used.
        Personal = Personal + "سیارکار از اطلاعات شخصی چه استفاده ای می کند"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "استفاده از اطلاعات شخصی به منظور اجرای قرارداد فعلی یا آتی بین سیارکار و کاربر یا در مواردی که برای استیفای حقوق قانونی سیارکار ضروری باشد ."  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "سیارکار اطلاعات کاربران را برای ارائه ی گزارش های آماری از صنعت و کاربران، بدون اینکه به طور مستقیم به یک شخص حقیقی مشخص و معین مرتبط باشد ، استفاده می کند ."  ;

        Personal = Personal + "\n\n" ;
        // Fifth section heading: who receives the data. It is followed by two numbered paragraphs.
        Personal = Personal + "اطلاعات شخصی در اختیار چه اشخاصی قرار می گیرند"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۱-۵- سیارکار ممکن است در راستای مطابقت عملکردش با قوانین و مقررات کشور اطلاعات موضوع این سند را در جریان رسیدگی قضایی و تنها در پاسخ به دستور مراجع قضایی ذی صلاح در اختیار نهادهای ذی ربط قرار دهد." ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۲-۵- سیارکار به اشخاص ثالثی که به نحوی در ارائه خدمات با ما همکاری می کنند یا وابسته به سیارکار هستند، تنها در چارچوب این سند اجازه استفاده و پردازش اطلاعات شخصی شما را می دهد." ;


        Personal = Personal + "\n\n" ;
        // Sixth section heading: data security. Two numbered parts follow, each with its own
        // comma-ended list lines.
        Personal = Personal + "امنتیت اطلاعات شخصی"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "۶-۱- یکی از اولویت های اصلی سیارکار محافظت از اطلاعات حساب کاربران و جلوگیری از دسترسی های غیرمجاز به این اطلاعات است. بر همین اساس :" ;

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "بسیاری از خدمات سیارکار با SSL رمزگذاری شده  ،" ;

        Personal = Personal + "\n\n"  ;
        // The two literals are joined with +, and the space at the start of the second one keeps
        // the words apart.
        Personal = Personal + "برای هر بار ورود به حساب کاربری در سیارکار از رمز عبوری که توسط خود کاربر تعیین شده استفاده می " +
                " شود که تنها با دسترسی به ایمیل یا شماره تلفن همراهی که از طریق آن در سیارکار ، حساب کاربری خود را ایجاد کرده اید امکان پذیر است ،"  ;

        Personal = Personal + "\n\n"  ;
        Personal = Personal + "۶-۲- علی رغم تمام رویه های ایمنی که سیارکار مطابق با قانون به هنگام ارائه خدمات اتخاذ کرده است، متاسفانه تدابیر امنیتی را نمی توان به صورت صد در صدی تضمین نمود، بنابراین مقتضی است :"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "از اطلاعات حساب کاربری خود محافظت کرده و آن ها را در اختیار اشخاص ثالث قرار ندهید ،"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "رمز عبوری را انتخاب نمایید که حتی الامکان برای دیگران غیر قابل پیش بینی باشد ،"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "در صورت وقوع سرقت گوشی همراه و همچنین پیش از واگذاری شماره تلفنی که با آن حساب کاربری ایجاد کرده اید، موضوع را به سیارکار اطلاع دهید تا حساب کاربری شما تعلیق شده یا اطلاعات موجود در آن تغییر کند . در غیر این صورت و در موارد دسترسی اشخاص ثالث به رمز عبور شما ، تمامی مسئولیت هرگونه استفاده یا سوءاستفاده از حساب کاربری شما به عهدۀ شخص شماست و سیارکار هیچ گونه مسئولیتی در این مورد ندارد ." ;


        Personal = Personal + "\n\n" ;
        // Seventh section heading: the kinds of request users can make about their data.
        Personal = Personal + "پرسش ها و درخواست های شما"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "تحت شرایطی، شما می توانید متقاضی هر یک از موارد ذیل در رابطه با اطلاعات شخصی خود باشید:" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "درخواست دسترسی به اطلاعات شخصی خود که در اختیار سیارکار قرار داده اید،"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "درخواست تکمیل اطلاعات ناقص یا اصلاح اطلاعات نادرستی که در اختیار سیارکار قرار دارد ،"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "درخواست حذف یا محو کردن اطلاعات شخصی ؛ در این خصوص سیارکار درخواست شما را بررسی و تنها در چارچوبی که قانون اجازه می دهد اطلاعات را حذف یا محو می نماید و به نحو مقتضی به شما اطلاع رسانی خواهد کرد ،"  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "اعلام عدم رضایت نسبت به جمع آوری ، ذخیره ، پردازش و توزیع اطلاعات شخصی در مواردی که به موجب قانون این اقدامات مستلزم رضایت شماست ؛ در این خصوص سیارکار درخواست شما را بررسی و تنها در چارچوبی که قانون اجازه می دهد اقدام و به نحو مقتضی به شما اطلاع رسانی خواهد کرد . همان طور که قبلاً ذکر شد ، عدم دسترسی سیارکار به برخی اطلاعات ، ممکن است مانع ارائه تمام یا برخی از خدمات یا عملکرد مناسب سایت یا برنامه گردد ."  ;

        Personal = Personal + "\n\n" ;
        // Eighth section heading: how requests are submitted and how they are answered.
        Personal = Personal + "شرایط درخواست"  ;

        Personal = Personal + "\n\n" ;
        // The contact address sits between two Persian literals so that it appears inline in one
        // sentence.
        Personal = Personal + "شما می توانید درخواست های خود را به نشانی الکترونیکی " +
                "support@sample.example" +
                " ارسال نمایید."  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "درخواست شما در هیچ یک از موارد فوق متضمن پرداخت هزینه نمی باشد."  ;

        Personal = Personal + "\n\n" ;
        // Three literals joined into one paragraph. The leading space in the third keeps the
        // sentences apart.
        Personal = Personal + "در هر یک از موارد فوق ، سیارکار ممکن است اطلاعاتی را به منظور تأیید هویت " +
                "و حصول اطمینان از حق دسترسی شما به اطلاعات شخصی ، درخواست کند ." +
                " این اقدامات و تدابیر با هدف محافظت از اطلاعات و جلوگیری از دسترسی های غیرمجاز به اطلاعات شخصی شما انجام می شوند ."  ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "سیارکار هر درخواست را ظرف حداکثر ۱ ماه پاسخ خواهد داد مگر آنکه پیچیدگی یا تعداد موضوعات " +
                "بررسی طولانی تری را اقتضا کند ؛ در این صورت سیارکار ، اطلاع رسانی های لازم را انجام خواهد داد ."  ;

        Personal = Personal + "\n\n" ;
        // Separate note stating that details entered at registration are publicly visible unless
        // the profile is deactivated.
        Personal = Personal + "- تمامی اطلاعاتی که تعمیرکاران سیار در هنگام ثبت نام وارد میکنند ، در دید و دسترس همه قرار میگیرد ( به غیر از زمان هایی که تعمیرکار سیار خود را از داخل صفحه پروفایلش غیر فعال کرده باشد . )"  ;

        Personal = Personal + "\n\n" ;
        // Contact block. Each label and each value gets its own paragraph, so a label always sits
        // directly above its value.
        Personal = Personal + "* پل های ارتباطی با اپ تعمیرکار سیار" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "ایمیل" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "support@sample.example" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "تلگرام" ;

        Personal = Personal + "\n\n" ;
        Personal = Personal + "https://t.me/sample_support" ;


        // Last contact value, added without a label line of its own.
        Personal = Personal + "\n\n" ;
        Personal = Personal + "https://sample.example" ;




        // The only place the text reaches the UI. It is set as a plain String, so the "\n\n"
        // separators become line breaks.
        tvPersonal.setText(Personal);

    }

    /**
     * Binds the view field. onCreate calls it once, right after setContentView.
     */
    private void Cast() {
        // The generic findViewById infers AppCompatTextView from the field type. If the layout has
        // no view with this id, the result is null, and the later setText would then throw.
        tvPersonal = findViewById (R.id.tv_personal_personal);
    }
}
