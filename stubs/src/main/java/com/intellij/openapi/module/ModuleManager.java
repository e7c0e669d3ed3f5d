// Stand-in for the host's ModuleManager: the project's modules. A project starts with one module in
// its base directory; newModule adds one whose directory is that of its module file.
package com.intellij.openapi.module;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.Project;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Service(Service.Level.PROJECT)
public final class ModuleManager {
  private final Project project;
  private final List<Module> modules = new CopyOnWriteArrayList<>();

  public ModuleManager(Project project) {
    this.project = project;
    if (project.getBasePath() != null) {
      modules.add(new ModuleImpl(project.getName(), project, Path.of(project.getBasePath(), project.getName() + ".iml")));
    }
  }

  public static ModuleManager getInstance(Project project) {
    return project.getService(ModuleManager.class);
  }

  public Module[] getModules() {
    return modules.toArray(new Module[0]);
  }

  public Module findModuleByName(String name) {
    for (Module module : modules) {
      if (module.getName().equals(name)) return module;
    }
    return null;
  }

  /** Adds a module named after its module file, e.g. {@code sub/sub.iml} makes module "sub" in {@code sub}. */
  public Module newModule(String filePath, String moduleTypeId) {
    // The module type id is ignored here, while the host gives the module that type.
    Path file = Path.of(filePath).toAbsolutePath().normalize();
    String name = file.getFileName().toString().replaceFirst("\\.iml$", "");
    Module module = new ModuleImpl(name, project, file);
    modules.add(module);
    return module;
  }
}
