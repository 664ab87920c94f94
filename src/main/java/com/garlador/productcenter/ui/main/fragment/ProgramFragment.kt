/*
 * Shows a wrapping row of category tags above a two-column grid of schemes, both fed by live data
 * from FrontPageViewModel. initView configures both lists and then calls onLoadRetry, which
 * requests the categories and the scheme list for the current classId. The observers registered in
 * onRequestSuccess push each result into its adapter. Tapping a tag stores its id in classId,
 * requests that category's schemes and redraws the tags. Grid taps open scheme details, the search
 * bar opens search, and failed requests show a toast and the error page.
 */
package com.garlador.productcenter.ui.main.fragment

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.garlador.productcenter.app.network.ApiConfig
import com.bumptech.glide.Glide
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.helper.ext.AppUtils
import com.helper.ext.dp
import com.garlador.productcenter.R
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.app.util.RoundedCornersTransform
import com.garlador.productcenter.databinding.FragmentProgramBinding
import com.garlador.productcenter.ui.main.SearchActivity
import com.garlador.productcenter.ui.main.entity.ProgramDataBean
import com.garlador.productcenter.ui.main.entity.ProgramDataList
import com.garlador.productcenter.ui.main.viewmodel.FrontPageViewModel
import com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity
import com.bumptech.glide.request.RequestOptions
import com.garlador.productcenter.app.network.LoadStatus
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ProgramFragment : BaseFragment<FrontPageViewModel, FragmentProgramBinding>() {

    /**
     * Selected category id. It starts at 0, and the "all" tag prepended in onRequestSuccess has
     * only zero numeric fields, so the first request and the first highlight both refer to that
     * tag.
     */
    @JvmField
    var classId = 0

    override fun initView(savedInstanceState: Bundle?) {

        //分类列表配置
        mBind.recyProgramClass.layoutManager = FlexboxLayoutManager(context)
        mBind.recyProgramClass.divider {
            setDivider(8, true)
            orientation = DividerOrientation.VERTICAL
        }.setup {
            addType<ProgramDataBean>(R.layout.item_program_class_tag)
            onBind {
                val b = getModel<ProgramDataBean>()
                val tv = this.findView<TextView>(R.id.tv_item_program_class)
                tv.text = b.class_name
                // A tag is highlighted only when its id equals classId. Changing classId alone
                // does not recolour tags that are already bound.
                if (classId == b.id) {
                    tv.setTextColor(AppUtils.getColor(R.color.blue_005))
                    tv.background = AppUtils.getDrawable(R.drawable.item_program_class_true)
                } else {
                    tv.setTextColor(AppUtils.getColor(R.color.black_464))
                    tv.background = AppUtils.getDrawable(R.drawable.item_program_class_false)
                }
            }
            onClick(R.id.tv_item_program_class) {
                val item = getModel<ProgramDataBean>()
                classId = item.id
                mViewModel.getProgramList(classId)
                // Rebinds every tag so the newly tapped one turns blue and the previous one goes
                // back to black. Without this the tags keep their old colours until they are
                // rebound.
                this@setup.notifyDataSetChanged()
            }
        }

        //内容列表配置
        mBind.recyProgramManage
            .grid(2) // 设置两列
            .divider {
                setColor(AppUtils.getColor(R.color.grey_faf))
                setDivider(10, true)
                orientation = DividerOrientation.GRID
                startVisible = true
            }.setup {
                // The grid holds only ProgramDataList.itemBean models; any other model type has no
                // registered layout.
                addType<ProgramDataList.itemBean>(R.layout.layout_collect_two)
                onBind {
                    val scheme = getModel<ProgramDataList.itemBean>()

                    // 设置方案名称
                    findView<TextView>(R.id.tv_collect_two_name).text = scheme.scheme_title

                    // 加载图片
                    Glide.with(itemView)
                        .load(ApiConfig.imageBaseUrl() + scheme.scheme_image)
                        .placeholder(R.drawable.image_placeholder)
                        .apply(
                            RequestOptions()
                                .centerInside()
                                .transform(
                                    CenterCrop(),
                                    RoundedCornersTransform(
                                        context,
                                        4f.dp,
                                        leftBottom = false,
                                        rightBottom = false
                                    )
                                )
                        )
                        .into(findView<ImageView>(R.id.iv_collect_two_image))
                }
                // onFastClick is used rather than onClick, so rapid repeat taps are meant to open
                // details only once.
                onFastClick(R.id.ll_collect_two) {
                    val scheme = getModel<ProgramDataList.itemBean>()
                    val args = Bundle().apply {
                        // The id is passed as a String under "schemeId", so the details screen
                        // must read it with getString, not getInt.
                        putString("schemeId", scheme.scheme_id.toString())
                    }
                    AppUtils.startActivity(ProgramDetailsActivity::class.java, args)
                }
            }

        // The first load goes through the same path as a retry, so both request the categories and
        // the list for the current classId.
        onLoadRetry()
    }

    override fun onBindViewClick() {
        mBind.tbProgramSearch.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("current", 2)
            AppUtils.startActivity(SearchActivity::class.java, bundle)
        }
    }

    override fun onLoadRetry() {
        //请求分类和方案列表接口
        mViewModel.getProgram()
        mViewModel.getProgramList(classId)
    }

    //刷新页面操作放到该函数中
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        //设置程序分类页面
        mViewModel.schemeClassData.observe(this) {
            showSuccessUi()

            // Mutates the emitted list in place, inserting the localized "all" tag at index 0
            // before it is handed to the adapter.
            it.add(0,ProgramDataBean(AppUtils.getString(R.string.program_class_all), 0, 0))
            mBind.recyProgramClass.models = it
        }

        //设置程序列表数据
        mViewModel.schemelistData.observe(this) {
            // setDifferModels compares the new list with the current one, so only the changed grid
            // items are rebound.
            mBind.recyProgramManage.setDifferModels(it.list)
        }
    }

    //加载失败的操作放到该函数中
    override fun onRequestError(loadStatus: LoadStatus) {
        //请求失败的操作
        AppUtils.toast(loadStatus.message)
        showErrorPage()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the status bar setup is reapplied whenever the fragment returns
        // to the foreground. It also offsets the search bar below the status bar.
        ImmersionBar.with(this, false)
            .titleBar(mBind.tbProgramSearch)
            .init()

    }

}
